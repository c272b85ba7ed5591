/*
 * Holds a customer's identity, contact details and addresses; both address fields may be null.
 */
package app.norsanor.domain.model.shopify

data class Customer(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val addresses: List<ShippingAddress>?,
    val defaultAddress: ShippingAddress?
)
