/*
 * Builds the Storefront GraphQL selections that the mappers read. moneyFragment is one shared
 * selection, and every price field nests it. The cart and product definitions both embed
 * fragmentForVariant, so a field added to the variant selection reaches variants in carts and in
 * products alike. Every nested connection asks for its first MAX_PAGE_SIZE entries, so a cart
 * line, image, variant, media item, selling plan group or selling plan past that count is never
 * fetched. The metafields passed to fragmentForProduct are the only ones requested, and with the
 * empty default none are asked for.
 */
package app.shopify.data.helpers

import com.shopify.buy3.Storefront

/**
 * The most items one page of a Storefront connection may hold.
 */
internal const val MAX_PAGE_SIZE = 250

/**
 * Amount and currency code, the two fields toMoney reads; each price below reuses this one
 * definition.
 */
internal val moneyFragment = Storefront.MoneyV2QueryDefinition { it.amount().currencyCode() }

/**
 * The cart fields that toCart maps, with every line.
 */
fun fragmentForCart() = Storefront.CartQueryDefinition { cart ->
    cart.checkoutUrl()
        .totalQuantity()
        .cost { cost -> cost.subtotalAmount(moneyFragment).totalAmount(moneyFragment) }
        .lines({ it.first(MAX_PAGE_SIZE) }) { lines ->
            lines.nodes { line ->
                line.quantity()
                    .attributes { it.key().value() }
                    .sellingPlanAllocation { allocation -> allocation.sellingPlan { it.id().name() } }
                    .merchandise { merchandise ->
                        merchandise.onProductVariant { variant ->
                            fragmentForVariant().define(variant)
                            // define merges the variant fields into this same selection. Then the
                            // line adds the variant title and the parent product's title, type and
                            // option names and values, which toCartProduct reads for productTitle,
                            // productType and its filtered options.
                            variant.title().product { it.title().productType().options { option -> option.name().values() } }
                        }
                    }
            }
        }
}

/**
 * The product fields that toProduct maps; metafields lists the metafields to ask for.
 */
fun fragmentForProduct(
    metafields: List<Storefront.HasMetafieldsIdentifier> = emptyList()
) = Storefront.ProductQueryDefinition { product ->
    product.title()
        .handle()
        .vendor()
        .tags()
        .productType()
        .description()
        .descriptionHtml()
        .onlineStoreUrl()
        .requiresSellingPlan()
        .priceRange { it.minVariantPrice(moneyFragment).maxVariantPrice(moneyFragment) }
        .compareAtPriceRange { it.minVariantPrice(moneyFragment).maxVariantPrice(moneyFragment) }
        .options { it.name().values() }
        .images({ it.first(MAX_PAGE_SIZE) }) { images -> images.edges { edge -> edge.node { it.url() } } }
        .variants({ it.first(MAX_PAGE_SIZE) }) { variants -> variants.edges { it.node(fragmentForVariant()) } }
        .media({ it.first(MAX_PAGE_SIZE) }) { media ->
            media.edges { edge ->
                edge.node { node ->
                    node.mediaContentType()
                        .previewImage { it.url() }
                        .onMediaImage { image -> image.image { it.url() } }
                        .onVideo { video -> video.sources { it.url().mimeType() } }
                }
            }
        }
        .sellingPlanGroups({ it.first(MAX_PAGE_SIZE) }) { groups ->
            groups.edges { edge ->
                edge.node { group ->
                    group.name().sellingPlans({ it.first(MAX_PAGE_SIZE) }) { plans ->
                        plans.edges { planEdge ->
                            planEdge.node { it.id().name().description().recurringDeliveries() }
                        }
                    }
                }
            }
        }
        .metafields(metafields) { it.key().value() }
}

/**
 * The variant fields that toProductVariant maps.
 */
fun fragmentForVariant() = Storefront.ProductVariantQueryDefinition { variant ->
    variant.sku()
        .price(moneyFragment)
        .compareAtPrice(moneyFragment)
        .availableForSale()
        .quantityAvailable()
        .image { it.url() }
        .selectedOptions { it.name().value() }
        .sellingPlanAllocations({ it.first(MAX_PAGE_SIZE) }) { allocations ->
            allocations.nodes { allocation -> allocation.sellingPlan { it.id() } }
        }
}
