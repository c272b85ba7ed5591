package app.norsanor.domain.model.shopify

/**
 * itemsCount is the total quantity over all lines; subtotal excludes taxes and discounts.
 */
data class Cart(
    val id: String,
    val checkoutUrl: String,
    val itemsCount: Int,
    val products: List<CartProduct>,
    val subtotal: Money,
    val total: Money
)
