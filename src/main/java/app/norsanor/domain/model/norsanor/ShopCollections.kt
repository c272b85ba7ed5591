/*
 * Serializable model of a shop's collection group, where the JSON key "_id" maps to id.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopCollections(
    @SerialName("_id")
    val id: String,
    val type: String,
    val collections: List<CollectionItem>,
)
