/*
 * Attaches batch-fetched reviews to products by matching each review's SKU against a key taken
 * from each product's first variant. The list keeps its order and size. Products without a match
 * come back unchanged, and so do all of them when the fetch fails.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.core.logToSentry
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.model.shopify.Product
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class AppendReviews @Inject constructor(
    private val norsaNorCore: NorsaNorCoreManager
) {
    suspend operator fun invoke(products: List<Product>): List<Product> {
        // Products keyed by the first variant's SKU, falling back to the variant id, then the product id;
        // kept in order, so products that share a SKU all stay
        val productMap = products.map { product ->
            (product.variants.firstOrNull()?.let { variant ->
                variant.sku?.takeIf { it.isNotEmpty() } ?: variant.id ?: product.id
            } ?: product.id) to product
        }.toMutableList()

        // Only a non-empty first-variant SKU produces a request; the product id is cut after its
        // last slash, so an id of a/b/123 sends 123.
        val reviewsRequests = products.mapNotNull { product ->
            val variant = product.variants.firstOrNull()
            val sku = variant?.sku
            if (variant != null && sku != null && sku.isNotEmpty()) {
                ReviewsRequest(sku, product.id.substringAfterLast("/"))
            } else {
                null
            }
        }

        if (reviewsRequests.isEmpty()) return products

        val batchReviews = try {
            norsaNorCore.reviewsIntegration?.getBatchReviews(reviewsRequests)?.batchReviews
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logToSentry(e)
            null
        }

        // Each review is copied into every entry keyed by its SKU, so two products sharing SKU X1
        // both get the X1 review.
        batchReviews?.forEach { review ->
            productMap.replaceAll { (key, product) ->
                key to if (key == review.sku) product.copy(review = review) else product
            }
        }

        return productMap.map { it.second }
    }
}
