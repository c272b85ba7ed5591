package app.norsanor.domain.model.shopify

import java.math.BigDecimal

/**
 * One purchasable variant of a product; sellingPlanIds lists the plans it can be bought on.
 */
data class ProductVariant(
    val id: String?,
    val sku: String?,
    val price: Money,
    val compareAtPrice: Money?,
    val availableForSale: Boolean,
    val quantityAvailable: Int,
    val imageUrl: String?,
    val selectedOptions: List<SelectedOption>,
    val sellingPlanIds: List<String> = emptyList()
) {
    data class SelectedOption(
        val name: String,
        val value: String
    )
}

fun ProductVariant.displayPrice() = price.getCurrencyAmount()

fun ProductVariant.displayCompareAtPrice() = compareAtPrice?.getCurrencyAmount().orEmpty()

/**
 * Compares numeric values rather than text, as the Product version does.
 */
fun ProductVariant.isComparePriceAvailable() =
    compareAtPrice != null && BigDecimal(compareAtPrice.amount) > BigDecimal(price.amount)
