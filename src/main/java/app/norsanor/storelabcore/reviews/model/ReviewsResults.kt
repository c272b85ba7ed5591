package app.norsanor.storelabcore.reviews.model

/**
 * Either the summaries or why they could not be loaded.
 */
data class BatchReviewsResult(
    val batchReviews: List<BatchReview>?,
    val error: Throwable?
)

/**
 * Either one product's reviews or why they could not be loaded.
 */
data class ProductReviewsResult(
    val reviews: List<ProductReview>?,
    val error: Throwable?
)
