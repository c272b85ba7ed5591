package app.norsanor.storelabcore.reviews

import app.norsanor.storelabcore.reviews.model.BatchReviewsResult
import app.norsanor.storelabcore.reviews.model.ProductReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsRequest

/**
 * A reviews provider: star summaries for many products at once, and the review list of one.
 */
abstract class ReviewsIntegration {
    abstract suspend fun getBatchReviews(reviewsRequests: List<ReviewsRequest>): BatchReviewsResult

    abstract suspend fun getProductReviews(reviewsRequest: ReviewsRequest): ProductReviewsResult
}
