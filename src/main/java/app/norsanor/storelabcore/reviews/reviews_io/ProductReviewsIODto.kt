/*
 * Models a product's reviews JSON for kotlinx.serialization: a list of review entries plus an
 * average rating kept as text. Nested classes map each entry and its author, renaming snake_case
 * keys through @SerialName.
 */
package app.norsanor.storelabcore.reviews.reviews_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ProductReviewsIODto(
    val reviews: List<ReviewsData>,
    @SerialName("average_rating")
    val averageRating: String
) {
    /**
     * The JSON key author decodes into the reviewer property, and rating must be an integer.
     */
    @Serializable
    data class ReviewsData(
        @SerialName("date_created")
        val dateCreated: String,
        val rating: Int,
        val comments: String,
        @SerialName("author")
        val reviewer: Author,
        val sku: String,
        @SerialName("time_ago")
        val timeAgo: String
    ) {
        @Serializable
        data class Author(
            val name: String,
            val location: String
        )
    }
}
