/*
 * Immutable wishlist entry that keeps a product's details, with price held as a String next to its
 * currency code.
 */
package app.norsanor.domain.model.local

data class Wishlist(
    val productId: String,
    val productTitle: String,
    val image: String?,
    val price: String,
    val currencyCode: String,
    val productType: String
)
