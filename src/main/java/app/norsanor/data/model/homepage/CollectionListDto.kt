/*
 * Holds a serializable homepage cell with collections, an optional heading, a visible count and an
 * optional scheduled update.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When cells are decoded polymorphically, the type discriminator value "collections_list" selects
 * this class.
 */
@Serializable
@SerialName("collections_list")
data class CollectionListDto(
    val collections: List<CollectionDto>,
    val heading: String?,
    val visible: Int,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
