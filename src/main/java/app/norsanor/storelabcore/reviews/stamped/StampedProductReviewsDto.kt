/*
 * Models a serializable list of product reviews, each with an id, author, date strings, location,
 * SKU, title, message, rating and verified-type code.
 */
package app.norsanor.storelabcore.reviews.stamped

import kotlinx.serialization.Serializable

@Serializable
data class StampedProductReviewsDto(val data: List<Data>) {

    /**
     * Property names double as serialized keys, and no field has a default, so renaming a field
     * breaks decoding.
     */
    @Serializable
    data class Data(
        val id: Int,
        val author: String,
        val dateCreated: String,
        val location: String,
        val productSKU: String,
        val reviewDate: String,
        val reviewMessage: String,
        val reviewRating: Int,
        val reviewTitle: String,
        val reviewVerifiedType: Int
    )
}
