/*
 * Holds collection cell settings; every field is required when decoding.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class CollectionCells(
    val design: String,
    val height: Double,
    val isParallax: Int
)
