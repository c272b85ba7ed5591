package app.norsanor.shopify.domain.model

/**
 * nextCursor is null on the last page.
 */
data class PagedOrders(
    val orders: List<CustomerOrder>,
    val nextCursor: String?,
)
