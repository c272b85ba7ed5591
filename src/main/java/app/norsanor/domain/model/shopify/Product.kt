/*
 * Immutable data holders for a store product, which carries its prices as strings along with
 * variants, media, tags and metafields. Nested types describe named options and groups of selling
 * plans. The product may also carry a currency code and a review.
 */
package app.norsanor.domain.model.shopify

import app.norsanor.storelabcore.reviews.model.BatchReview

/**
 * Prices stay as decimal strings. The extension functions parse priceMin and compareAtPriceMin
 * with BigDecimal, so those two fields must hold valid numbers or those calls throw.
 */
data class Product(
    val id: String,
    val title: String,
    val handle: String,
    val description: String,
    val images: List<String>,
    val priceMin: String,
    val priceMax: String,
    val compareAtPriceMin: String,
    val compareAtPriceMax: String,
    val variants: List<ProductVariant>,
    val productType: String,
    val vendor: String,
    val tags: List<String>,
    val medias: List<Media>,
    val onlineStoreUrl: String,
    val descriptionHtml: String,
    val metaFields: Map<String, String>,
    val requiresSellingPlan: Boolean,
    val options: List<Option> = emptyList(),
    val sellingPlanGroups: List<SellingPlanGroup>,
    val currencyCode: String? = null,
    val review: BatchReview? = null
) {
    data class Option(
        val name: String,
        val values: List<String>
    )

    data class SellingPlanGroup(
        val name: String,
        val sellingPlans : List<SellingPlan>
    ) {

        data class SellingPlan(
            val id: String,
            val description: String,
            val name: String,
            val recurringDeliveries: Boolean
        )
    }
}
