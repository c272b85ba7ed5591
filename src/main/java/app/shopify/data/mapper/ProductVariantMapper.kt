/*
 * Maps a Storefront variant, its selected options and its money values into domain types. toMoney
 * is shared with the cart mapper. sellingPlanIds falls back to an empty list when the variant's
 * allocations are absent.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Money
import app.norsanor.domain.model.shopify.ProductVariant
import com.shopify.buy3.Storefront

/**
 * A variant without a stock count reads as zero available.
 */
internal fun Storefront.ProductVariant.toProductVariant() = ProductVariant(
    id = this.id.toString(),
    sku = this.sku,
    price = this.price.toMoney(),
    compareAtPrice = this.compareAtPrice?.toMoney(),
    availableForSale = this.availableForSale,
    quantityAvailable = this.quantityAvailable ?: 0,
    imageUrl = this.image?.url,
    selectedOptions = this.selectedOptions.map { it.toSelectedOption() },
    sellingPlanIds = this.sellingPlanAllocations?.nodes?.map { it.sellingPlan.id.toString() } ?: emptyList(),
)

internal fun Storefront.SelectedOption.toSelectedOption() = ProductVariant.SelectedOption(
    name = this.name,
    value = this.value,
)

/**
 * currencyCode is the enum constant's name, for example "USD", or null when absent; the amount
 * passes through unchanged.
 */
internal fun Storefront.MoneyV2.toMoney() = Money(
    amount = this.amount,
    currencyCode = this.currencyCode?.name,
)
