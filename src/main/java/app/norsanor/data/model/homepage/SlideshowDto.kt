/*
 * Describes a slideshow cell as a CellDto subtype; unlike ScheduledUpdateDto, its JSON keys match
 * the camelCase property names.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "slideshow" identifies this subtype when a CellDto is serialized
 * polymorphically.
 */
@Serializable
@SerialName("slideshow")
data class SlideshowDto(
    val height: Int,
    val defaultAspectRatio: Float,
    val timeInterval: Int,
    val imagePaths: List<String>,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
