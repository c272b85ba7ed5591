package app.norsanor.domain.model.shopify

/**
 * A customer's postal address; id is null until the address is saved.
 */
data class ShippingAddress(
    val id: String? = null,
    val firstName: String?,
    val lastName: String?,
    val company: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val province: String?,
    val country: String?,
    val zip: String?,
    val phone: String?
)
