package app.norsanor.shopify.domain.model

/**
 * Money amounts are kept as the API's decimal strings, all in currencyCode.
 */
data class CustomerOrder(
    val id: String,
    val email: String?,
    val orderNo: Int,
    val totalPrice: String,
    val totalShippingFee: String,
    val subtotalPrice: String,
    val totalTax: String,
    val cancelReason: String?,
    val cancelledAt: String?,
    val fulfillmentStatus: OrderFulfillmentStatus,
    val processedAt: String,
    val statusUrl: String?,
    val currencyCode: String,
    val productIds: List<String>?,
)
