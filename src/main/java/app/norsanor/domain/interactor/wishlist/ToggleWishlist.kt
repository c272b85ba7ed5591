/*
 * Turns a product or cart item into a Wishlist entry, then stores or removes it and logs the
 * matching analytics event. Both product overloads build the entry and pass it to the Wishlist
 * overload, which does the work.
 */
package app.norsanor.domain.interactor.wishlist

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.SavedProductsRepository
import javax.inject.Inject

/**
 * Adds a product to the wishlist or removes it, and logs the change.
 */
class ToggleWishlist @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val analytics: AnalyticsRepository,
) {
    /**
     * Takes the first image or null, the minimum price, and an empty currency code when none is
     * set.
     */
    suspend operator fun invoke(product: Product, add: Boolean) = invoke(
        Wishlist(
            productId = product.id,
            productTitle = product.title,
            image = product.images.firstOrNull(),
            price = product.priceMin,
            currencyCode = product.currencyCode.orEmpty(),
            productType = product.productType
        ),
        add
    )

    /**
     * A cart item already carries its single image and a price amount.
     */
    suspend operator fun invoke(product: CartProduct, add: Boolean) = invoke(
        Wishlist(
            productId = product.productId,
            productTitle = product.productTitle,
            image = product.image,
            price = product.price.amount,
            currencyCode = product.price.currencyCode.orEmpty(),
            productType = product.productType
        ),
        add
    )

    suspend operator fun invoke(product: Wishlist, add: Boolean) {
        if (add) {
            savedProductsRepository.addToWishlist(product)
            analytics.logAddToWishlistEvent(product)
        } else {
            // Removal needs only the product id; the full entry is still passed to analytics.
            savedProductsRepository.removeFromWishlist(product.productId)
            analytics.logRemoveFromWishlistEvent(product)
        }
    }
}
