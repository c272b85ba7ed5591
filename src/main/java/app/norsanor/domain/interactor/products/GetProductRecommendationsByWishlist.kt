/*
 * Recommends products related to the last product in the saved wishlist, with reviews appended.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class GetProductRecommendationsByWishlist @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val productRepository: ProductRepository,
    private val appendReviews: AppendReviews
) {
    suspend operator fun invoke(): List<Product> {
        // The flow's first emission is the whole wishlist, and lastOrNull picks its final entry,
        // so an empty wishlist or an empty flow gives an empty result.
        val lastWishlistProduct = savedProductsRepository.getWishlistProducts().firstOrNull()?.lastOrNull()
        val productId = lastWishlistProduct?.productId ?: return emptyList()

        val response = productRepository.getProductRecommendationsByID(productId)
        // Missing recommendation data also yields an empty list.
        return response.data?.let { appendReviews(it) } ?: return emptyList()
    }
}
