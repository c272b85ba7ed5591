/*
 * Serializable homepage cell carrying a product collection, its row layout and an optional
 * scheduled update.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization as CellDto, this serial name identifies the subclass.
 */
@SerialName("featured_collection")
@Serializable
data class FeaturedCollectionDto(
    val id: String,
    val heading: String?,
    val productsPerRow: Int,
    val visible: Int,
    val viewAll: Int,
    val collection: CollectionDto,
    val scheduledUpdate: ScheduledUpdateDto?,
) : CellDto()
