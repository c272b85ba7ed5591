package app.norsanor.shopify.domain.model

import app.norsanor.domain.model.shopify.ShippingAddress

/**
 * Only id and displayName are always set; the names, email and phone may be missing, and the
 * addresses are only read when they are fetched.
 */
data class Customer(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val displayName: String,
    val addresses: List<ShippingAddress>? = null,
    val defaultAddress: ShippingAddress? = null,
)
