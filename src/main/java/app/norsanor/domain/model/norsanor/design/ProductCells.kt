/*
 * Serializable product-cell design setting; transparency defaults to null when omitted.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class ProductCells(
    val design: String,
    val transparency: Int? = null
)
