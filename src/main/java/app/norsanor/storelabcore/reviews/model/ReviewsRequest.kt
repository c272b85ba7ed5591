package app.norsanor.storelabcore.reviews.model

/**
 * productId is the numeric Shopify id, e.g. "123" for gid://shopify/Product/123.
 */
data class ReviewsRequest(
    val sku: String,
    val productId: String
)
