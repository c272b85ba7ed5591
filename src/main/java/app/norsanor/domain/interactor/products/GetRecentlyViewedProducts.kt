/*
 * Builds the recently viewed product list: reads the saved recently viewed entries once, fetches
 * all matching products in one request by their IDs, then passes them through appendReviews before
 * returning them.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class GetRecentlyViewedProducts @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val productsRepository: ProductRepository,
    private val appendReviews: AppendReviews
) {
    suspend operator fun invoke(): List<Product> {
        // first() takes a single snapshot of the flow, so later changes to the saved list are not
        // observed here.
        val recentlyViewed = savedProductsRepository.getRecentlyViewedProducts().first() // only once
        val productIds = recentlyViewed.map { it.productId }
        val result = productsRepository.getProductsByIDs(productIds) // search by multiple ids
        return appendReviews(result.products)
    }
}
