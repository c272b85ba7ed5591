/*
 * Decodes a homepage rich text cell, a CellDto subtype serialized under the name "rich_text", with
 * a nullable title and message.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("rich_text")
data class RichTextDto(
    val title: String?,
    val message: String?,
    val alignment: Int,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
