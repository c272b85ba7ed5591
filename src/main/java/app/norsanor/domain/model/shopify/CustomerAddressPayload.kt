package app.norsanor.domain.model.shopify

/**
 * The result of an address change: the address it left, or the id of a deleted one.
 */
data class CustomerAddressPayload(
    val address: ShippingAddress?,
    val deletedAddressId: String? = null
)
