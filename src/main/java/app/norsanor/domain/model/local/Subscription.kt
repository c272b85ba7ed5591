package app.norsanor.domain.model.local

/**
 * A back-in-stock request this device made for one variant.
 */
data class Subscription(
    val productId: String,
    val variantId: String
)
