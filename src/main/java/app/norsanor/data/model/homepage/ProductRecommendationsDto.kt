/*
 * Decodes a homepage product recommendations cell, a CellDto subtype serialized under the name
 * "product_recommendations".
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the input omits productsPerRow or viewAll, decoding fills in 10 and 0 from the constructor
 * defaults.
 */
@Serializable
@SerialName("product_recommendations")
data class ProductRecommendationsDto(
    val heading: String?,
    val productsPerRow: Int = 10,
    val visible: Int,
    val viewAll: Int = 0,
    val productsType: String,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
