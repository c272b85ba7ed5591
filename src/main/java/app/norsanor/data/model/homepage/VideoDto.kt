package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded as a CellDto when the class discriminator equals "video".
 */
@Serializable
@SerialName("video")
data class VideoDto(
    val videoUrl: String,
    val thumbnails: List<String>?,
    val height: Int,
    val defaultAspectRatio: Float?,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
