/*
 * Homepage cell model tagged "image_with_text_overlay", decoded by kotlinx.serialization as one of
 * the CellDto subtypes.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName value is the type discriminator that selects this subclass when a CellDto is
 * decoded polymorphically.
 */
@Serializable
@SerialName("image_with_text_overlay")
data class ImageWithTextDto(
    val animation: Int,
    val buttons: List<ActionDto>?,
    val defaultAspectRatio: Double?,
    val heading: String?,
    val height: Int,
    val imageAlignment: Int,
    val overlayAlignment: Int,
    val imageUrl: String,
    val message: String?,
    val layout: String?,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
