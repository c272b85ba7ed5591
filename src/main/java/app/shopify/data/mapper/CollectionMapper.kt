package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Collection
import com.shopify.buy3.Storefront

/**
 * The collection without its products.
 */
internal fun Storefront.Collection.toCollection() = Collection(
    id = this.id.toString(),
    handle = this.handle,
    title = this.title,
    description = this.description,
    image = this.image?.url,
)

/**
 * The collection with the products that were asked for.
 */
internal fun Storefront.Collection.toFeaturedCollection() = toCollection().copy(
    products = this.products.nodes.map { it.toProduct() },
)
