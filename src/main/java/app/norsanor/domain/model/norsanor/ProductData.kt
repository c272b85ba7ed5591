/*
 * Holds a product's identifiers, name and image for kotlinx.serialization decoding.
 */
package app.norsanor.domain.model.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to a snake_case JSON key through SerialName, and all four are required
 * strings.
 */
@Serializable
data class ProductData(
    @SerialName("product_id") val productId: String,
    @SerialName("product_variant_id") val productVariantId: String,
    @SerialName("product_name") val productName: String,
    @SerialName("product_image") val productImage: String,
)
