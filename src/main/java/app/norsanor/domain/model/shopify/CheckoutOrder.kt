/*
 * Carries a placed order's totals and its bought items as plain values, with amounts held as
 * Double and the currency kept as a separate string.
 */
package app.norsanor.domain.model.shopify

data class CheckoutOrder(
    val transactionId: String,
    val currency: String,
    val value: Double,
    val coupon: String,
    val affiliation: String,
    val shipping: Double,
    val tax: Double,
    val items: List<Item>
) {
    /**
     * Each item keeps its own coupon, discount and position index, apart from the order-level
     * coupon.
     */
    data class Item(
        val productId: String,
        val title: String,
        val coupon: String,
        val discount: Double,
        val index: Int,
        val itemImage: String,
        val merchandiseId: String,
        val price: Double,
        val quantity: Int
    )
}
