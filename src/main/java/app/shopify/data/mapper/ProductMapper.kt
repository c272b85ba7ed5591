/*
 * Maps a Storefront product into the domain Product, bringing along its variants, media, options,
 * selling plan groups and metafields. Price fields take the amounts from the price and compare-at
 * ranges.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Product
import com.shopify.buy3.Storefront

/**
 * Image URLs lose everything from the first "?" onward, and missing media, options, plans or
 * metafields become empty collections. currencyCode comes from the maximum variant price only.
 */
internal fun Storefront.Product.toProduct(): Product = Product(
    images = images.edges.map { it.node.url.substringBefore("?") },
    vendor = vendor,
    variants = variants.edges.map { it.node.toProductVariant() },
    id = this.id.toString(),
    tags = this.tags,
    title = this.title,
    handle = this.handle,
    productType = this.productType,
    descriptionHtml = this.descriptionHtml,
    description = this.description ?: "",
    onlineStoreUrl = this.onlineStoreUrl ?: "",
    priceMin = this.priceRange.minVariantPrice.amount,
    priceMax = this.priceRange.maxVariantPrice.amount,
    compareAtPriceMin = this.compareAtPriceRange.minVariantPrice.amount,
    compareAtPriceMax = this.compareAtPriceRange.maxVariantPrice.amount,
    medias = media?.edges?.map { it.node.toMedia() } ?: emptyList(),
    requiresSellingPlan = this.requiresSellingPlan,
    options = options?.mapNotNull {
        // Skip the placeholder "Title" / "Default Title" option
        when {
            // An option named exactly "Title" is dropped whatever its values.
            it.name == "Title" -> null
            // An option with no values is kept, because firstOrNull() is then null.
            it.values.firstOrNull() == "Default Title" -> null
            else -> it.toOption()
        }
    } ?: emptyList(),
    sellingPlanGroups = this.sellingPlanGroups?.edges?.map {
        it.node.toSellingPlanGroup()
    } ?: emptyList(),
    metaFields = this.metafields?.filterNotNull()?.associate {
        // Null metafields are removed first, and when two metafields share a key the later value
        // wins.
        it.key to it.value
    } ?: emptyMap(),
    currencyCode = this.priceRange.maxVariantPrice.currencyCode.name,
)


private fun Storefront.SellingPlanGroup.toSellingPlanGroup(): Product.SellingPlanGroup =
    Product.SellingPlanGroup(
        name = this.name,
        sellingPlans = this.sellingPlans.edges.map { it.node.toSellingPlan() }
    )

private fun Storefront.SellingPlan.toSellingPlan(): Product.SellingPlanGroup.SellingPlan =
    Product.SellingPlanGroup.SellingPlan(
        id = this.id.toString(),
        description = this.description ?: "",
        name = this.name,
        recurringDeliveries = this.recurringDeliveries
    )

fun Storefront.ProductOption.toOption() = Product.Option(
    name = name,
    values = values,
)
