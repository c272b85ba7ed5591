/*
 * Fetches star summaries and review lists from REVIEWS.io for one store. The Ktor client has no
 * default request, so each call names the full URL and passes store and sku as query parameters.
 * Each method wraps one call in requestCatching and maps the DTOs into the shared review models.
 * It then splits the Result into the value/error pair.
 */
package app.norsanor.storelabcore.reviews.reviews_io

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
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * REVIEWS.io public product API (docs) on https://api.reviews.io, keyed by store name and SKU.
 */
class ReviewsIO(
    engine: HttpClientEngine,
    private val store: String,
) : ReviewsIntegration() {

    private val client = HttpClient(engine) {
        // expectSuccess makes any non-2xx status throw instead of returning a body.
        expectSuccess = true
        commonConfig()
    }

    /**
     * One rating-batch call for all SKUs, joined with ";".
     */
    override suspend fun getBatchReviews(reviewsRequests: List<ReviewsRequest>): BatchReviewsResult =
        requestCatching {
            client.get("https://api.reviews.io/product/rating-batch") {
                parameter("store", store)
                // All SKUs go into one parameter; e.g. SKUs A1 and B2 are sent as sku=A1;B2.
                parameter("sku", reviewsRequests.joinToString(";") { it.sku })
            }.body<List<RatingDto>>()
        }.map { ratings ->
            ratings.map {
                // The SKU comes from the answer itself, not from the order of the requests.
                // content reads a number or a string alike, so 4.6 or "4.6" gives 4.6f, and text
                // that is not a number gives 0f. The count is passed on as its text, e.g. 12 gives
                // "12".
                BatchReview(
                    sku = it.sku,
                    rating = it.averageRating.content.toFloatOrNull() ?: 0f,
                    numberOfRatings = it.numRatings.content
                )
            }
        }.run { BatchReviewsResult(getOrNull(), exceptionOrNull()) }

    override suspend fun getProductReviews(reviewsRequest: ReviewsRequest): ProductReviewsResult =
        requestCatching {
            client.get("https://api.reviews.io/product/review") {
                parameter("store", store)
                parameter("sku", reviewsRequest.sku)
            }.body<ProductReviewsIODto>()
        }.map { dto ->
            dto.reviews.map {
                // No verified-buyer flag is read here, so it stays null. The reviewer's name and
                // the date are taken as sent.
                ProductReview(
                    rating = it.rating.toFloat(),
                    review = it.comments,
                    dateCreated = it.dateCreated,
                    reviewer = ProductReview.Reviewer(name = it.reviewer.name, verifiedBuyer = null)
                )
            }
        }.run { ProductReviewsResult(getOrNull(), exceptionOrNull()) }

    /**
     * Both numbers may come as JSON numbers or as strings.
     */
    @Serializable
    internal data class RatingDto(
        val sku: String,
        @SerialName("average_rating") val averageRating: JsonPrimitive,
        @SerialName("num_ratings") val numRatings: JsonPrimitive,
    )
}
