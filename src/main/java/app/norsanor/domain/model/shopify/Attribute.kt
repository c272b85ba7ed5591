package app.norsanor.domain.model.shopify

/**
 * A key-value pair attached to a cart line.
 */
data class Attribute(
    val key: String,
    val value: String
)
