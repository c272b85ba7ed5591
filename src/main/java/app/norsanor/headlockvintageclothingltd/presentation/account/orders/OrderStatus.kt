package app.norsanor.headlockvintageclothingltd.presentation.account.orders

/**
 * The heading and the explanation shown on an order's card.
 */
data class OrderStatus(
    val title: String,
    val body: String
)
