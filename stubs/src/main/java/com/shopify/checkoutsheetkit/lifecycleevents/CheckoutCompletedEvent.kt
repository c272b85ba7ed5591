// Stand-in for Shopify's Checkout Sheet Kit (com.shopify:checkout-sheet-kit): the completed order.
package com.shopify.checkoutsheetkit.lifecycleevents

data class CheckoutCompletedEvent(val orderDetails: OrderDetails)

/**
 * Only id and cart; the library's order also carries email, phone, deliveries and payments.
 */
data class OrderDetails(val id: String, val cart: CartInfo)

data class CartInfo(val lines: List<CartLine>, val price: Price)

data class CartLine(
    val title: String,
    val quantity: Int,
    val price: Money,
    val productId: String? = null,
    val merchandiseId: String? = null,
    val image: CartLineImage? = null,
    val discounts: List<Discount>? = null,
)

data class CartLineImage(val md: String)

data class Price(
    val subtotal: Money? = null,
    val total: Money? = null,
    val shipping: Money? = null,
    val taxes: Money? = null,
    val discounts: List<Discount>? = null,
)

data class Money(val amount: Double? = null, val currencyCode: String? = null)

data class Discount(val title: String? = null, val value: Double? = null)
