/*
 * Recommends products related to the customer's latest order, with reviews appended.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.domain.interactor.customer.GetLatestOrder
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import javax.inject.Inject

class GetProductRecommendationsByOrder @Inject constructor(
    private val getLatestOrder: GetLatestOrder,
    private val productRepository: ProductRepository,
    private val appendReviews: AppendReviews
) {
    suspend operator fun invoke(): List<Product> {
        val lastOrder = getLatestOrder() ?: return emptyList()
        // Only the order's first product id seeds the recommendations; no order or no ids gives an
        // empty list.
        val lastProductId = lastOrder.productIds?.firstOrNull() ?: return emptyList()

        val response = productRepository.getProductRecommendationsByID(lastProductId)
        // Null data also ends in an empty list.
        return response.data?.let { appendReviews(it) } ?: return emptyList()
    }
}
