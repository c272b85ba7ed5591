/*
 * Recommends products related to the most recently viewed product, with reviews appended.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class GetProductRecommendationsByRecentlyViewed @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val productRepository: ProductRepository,
    private val appendReviews: AppendReviews
) {
    suspend operator fun invoke(): List<Product> {
        // firstOrNull takes only the flow's first emission and then stops collecting; an empty
        // flow gives null, and so an empty result.
        val lastViewedProduct = savedProductsRepository.getRecentlyViewedProduct().firstOrNull()
        val productId = lastViewedProduct?.productId ?: return emptyList()

        val response = productRepository.getProductRecommendationsByID(productId)
        // Without recommendation data the result is an empty list.
        return response.data?.let { appendReviews(it) } ?: return emptyList()
    }
}
