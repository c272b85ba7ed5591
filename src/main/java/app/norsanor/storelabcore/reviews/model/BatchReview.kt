package app.norsanor.storelabcore.reviews.model

/**
 * The star summary of one product, keyed by the SKU of its request; the count is text, "0" when
 * there are no ratings.
 */
data class BatchReview(
    val sku: String,
    val rating: Float,
    val numberOfRatings: String
)
