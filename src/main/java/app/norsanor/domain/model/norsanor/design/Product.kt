/*
 * Serializable product settings; the image scale falls back to ImageScale.FILL when absent.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val scale: ImageScale = ImageScale.FILL
)
