/*
 * Fetches product review summaries and review lists from Trustpilot for one business unit. The
 * client's default request adds the API key to every request. Both calls go under one base URL
 * built once from the business unit id: summaries call it directly and reviews call its /reviews
 * path, each filtered by SKU. Each method wraps its work in requestCatching and splits the Result
 * into the shared value/error pair.
 */
package app.norsanor.storelabcore.reviews.trustpilot

import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.BatchReviewsResult
import app.norsanor.storelabcore.reviews.model.ProductReview
import app.norsanor.storelabcore.reviews.model.ProductReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import app.norsanor.storelabcore.util.commonConfig
import app.norsanor.storelabcore.util.requestCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.Serializable

/**
 * Trustpilot Product Reviews API (public docs) under
 * https://api.trustpilot.com/v1/product-reviews/business-units/{businessUnitId}, with the API key
 * in the apikey header.
 */
class TrustPilot(
    engine: HttpClientEngine,
    businessUnitId: String,
    apiKey: String,
) : ReviewsIntegration() {

    private val businessUnitUrl =
        "https://api.trustpilot.com/v1/product-reviews/business-units/$businessUnitId"

    private val client = HttpClient(engine) {
        expectSuccess = true
        commonConfig()
        defaultRequest {
            header("apikey", apiKey)
        }
    }

    /**
     * The summary endpoint answers for one SKU, so the SKUs are asked for side by side.
     */
    override suspend fun getBatchReviews(reviewsRequests: List<ReviewsRequest>): BatchReviewsResult =
        requestCatching {
            // coroutineScope waits for every async call. If one fails, the others are cancelled
            // and its exception leaves the scope, so the whole batch fails instead of returning
            // partial results. An empty request list makes no calls and gives an empty list.
            coroutineScope {
                reviewsRequests.map { request ->
                    async {
                        val summary = client.get(businessUnitUrl) {
                            parameter("sku", request.sku)
                        }.body<SummaryDto>()
                        // awaitAll keeps the request order, and each summary takes its SKU from
                        // its own request, so no matching is needed.
                        BatchReview(
                            sku = request.sku,
                            rating = summary.starsAverage,
                            numberOfRatings = summary.numberOfReviews.total.toString()
                        )
                    }
                }.awaitAll()
            }
        }.run { BatchReviewsResult(getOrNull(), exceptionOrNull()) }

    override suspend fun getProductReviews(reviewsRequest: ReviewsRequest): ProductReviewsResult =
        requestCatching {
            client.get("$businessUnitUrl/reviews") { parameter("sku", reviewsRequest.sku) }.body<ReviewsDto>()
        }.map { dto ->
            dto.productReviews.map {
                ProductReview(
                    rating = it.stars.toFloat(),
                    review = it.content,
                    dateCreated = it.createdAt,
                    reviewer = ProductReview.Reviewer(name = it.consumer?.displayName, verifiedBuyer = null)
                )
            }
        }.run { ProductReviewsResult(getOrNull(), exceptionOrNull()) }

    /**
     * Missing keys fall back to the defaults, so a SKU without reviews gives rating 0f and count
     * "0".
     */
    @Serializable
    internal data class SummaryDto(
        val starsAverage: Float = 0f,
        val numberOfReviews: NumberOfReviews = NumberOfReviews(),
    ) {
        @Serializable
        internal data class NumberOfReviews(val total: Int = 0)
    }

    @Serializable
    internal data class ReviewsDto(val productReviews: List<Review> = emptyList()) {
        /**
         * stars has no default, so a review without it fails the whole decode. A missing consumer
         * leaves the reviewer name null, and missing content becomes empty text.
         */
        @Serializable
        internal data class Review(
            val stars: Int,
            val content: String = "",
            val createdAt: String? = null,
            val consumer: Consumer? = null,
        )

        @Serializable
        internal data class Consumer(val displayName: String? = null)
    }
}
