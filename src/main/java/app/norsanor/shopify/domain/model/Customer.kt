package app.norsanor.shopify.domain.model

/**
 * Only id and displayName are always set; the names, email and phone may be missing.
 */
data class Customer(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val displayName: String,
)
