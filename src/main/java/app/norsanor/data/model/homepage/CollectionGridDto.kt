/*
 * Homepage grid cell holding collection entries, a visible count, an optional orientation and an
 * optional scheduled update.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("collections_grid")
internal data class CollectionGridDto(
    val collections: List<CollectionDto>,
    val visible: Int,
    val orientation: Int?,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
