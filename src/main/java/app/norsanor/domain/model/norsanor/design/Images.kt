/*
 * Serializable wrapper whose product falls back to Product() when input omits it.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val product: Product = Product(),
)
