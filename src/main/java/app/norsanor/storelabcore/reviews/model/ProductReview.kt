package app.norsanor.storelabcore.reviews.model

/**
 * dateCreated is shown as the provider sends it.
 */
data class ProductReview(
    val rating: Float,
    val review: String,
    val dateCreated: String?,
    val reviewer: Reviewer?
) {
    data class Reviewer(
        val name: String?,
        val verifiedBuyer: Boolean?
    )
}
