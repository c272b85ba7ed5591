/*
 * Fetches star badges and review lists from Stamped's widget API. The Ktor client has no default
 * request, so each call carries the full URL plus the public key and the store URL. Summaries come
 * from one POST for all products and are matched back to the request SKUs by product id. One
 * product's reviews come from a GET with its product id and SKU. Each method wraps its call in
 * requestCatching, maps the DTOs into the shared review models, and splits the Result into the
 * value/error pair.
 */
package app.norsanor.storelabcore.reviews.stamped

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
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * Stamped's public widget API (docs) on https://stamped.io/api/widget, keyed by the public API
 * key and the store URL.
 */
class StampedReviews(
    engine: HttpClientEngine,
    private val publicKey: String,
    private val storeUrl: String,
) : ReviewsIntegration() {

    private val client = HttpClient(engine) {
        expectSuccess = true
        commonConfig()
    }

    /**
     * One badges call for all products; each badge is matched back to its SKU by product id.
     */
    override suspend fun getBatchReviews(reviewsRequests: List<ReviewsRequest>): BatchReviewsResult =
        requestCatching {
            client.post("https://stamped.io/api/widget/badges") {
                // Breakdown and HTML are switched off through query parameters, while the product
                // list travels in the JSON body.
                parameter("isIncludeBreakdown", false)
                parameter("isincludehtml", false)
                contentType(ContentType.Application.Json)
                setBody(
                    BadgesRequest(
                        productIds = reviewsRequests.map { BadgesRequest.ProductId(it.productId, it.sku) },
                        apiKey = publicKey,
                        storeUrl = storeUrl,
                    )
                )
            }.body<List<BadgeDto>>()
        }.map { badges ->
            val skus = reviewsRequests.associate { it.productId to it.sku }
            // productId is read as a JsonPrimitive, so a number and a string match alike; e.g. 123
            // and "123" both look up "123". Badges for ids that were not requested are dropped,
            // and a request without a badge gets no entry. If two requests share a product id, the
            // later SKU wins.
            badges.mapNotNull { badge ->
                skus[badge.productId.content]?.let { sku ->
                    BatchReview(sku = sku, rating = badge.rating, numberOfRatings = badge.count.toString())
                }
            }
        }.run { BatchReviewsResult(getOrNull(), exceptionOrNull()) }

    /**
     * reviewVerifiedType 1 marks a verified buyer.
     */
    override suspend fun getProductReviews(reviewsRequest: ReviewsRequest): ProductReviewsResult =
        requestCatching {
            client.get("https://stamped.io/api/widget/reviews") {
                parameter("productId", reviewsRequest.productId)
                parameter("sku", reviewsRequest.sku)
                parameter("apiKey", publicKey)
                parameter("storeUrl", storeUrl)
            }.body<StampedProductReviewsDto>()
        }.map { dto ->
            dto.data.map {
                // The rating is converted to Float. Any reviewVerifiedType other than 1 gives
                // false, never null.
                ProductReview(
                    rating = it.reviewRating.toFloat(),
                    review = it.reviewMessage,
                    dateCreated = it.dateCreated,
                    reviewer = ProductReview.Reviewer(
                        name = it.author,
                        verifiedBuyer = it.reviewVerifiedType == 1
                    )
                )
            }
        }.run { ProductReviewsResult(getOrNull(), exceptionOrNull()) }

    /**
     * The JSON body of the badges call, which sends each product's id and SKU together.
     */
    @Serializable
    internal data class BadgesRequest(
        val productIds: List<ProductId>,
        val apiKey: String,
        val storeUrl: String,
    ) {
        @Serializable
        internal data class ProductId(val productId: String, val productSKU: String)
    }

    /**
     * A missing rating or count decodes as 0, so a product with no reviews reads as rating 0f and
     * count "0".
     */
    @Serializable
    internal data class BadgeDto(
        val productId: JsonPrimitive,
        val rating: Float = 0f,
        val count: Int = 0,
    )
}
