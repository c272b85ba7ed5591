/*
 * Serializable collection entry; id is required, while image URL, title and handle may be null.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.Serializable

@Serializable
data class CollectionDto(
    val id: String,
    val imageUrl: String?,
    val title: String?,
    val handle: String?
)
