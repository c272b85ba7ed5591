/*
 * Holds a list of products for display and exposes it read-only as a StateFlow. Either fetch
 * method loads products on the injected IO dispatcher, from a collection or from recommendations
 * for a product, passes them through appendReviews and replaces the whole list with the result. A
 * separate method records product selections through analytics.
 */
package app.norsanor.productdetail.recommendations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.products.AppendReviews
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.ProductRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RecommendedProductsViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val analyticsRepository: AnalyticsRepository,
    private val collectionRepository: CollectionRepository,
    private val productRepository: ProductRepository,
    private val appendReviews: AppendReviews,
) : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list until a fetch succeeds.
     */
    private val _products = MutableStateFlow(listOf<Product>())
    val products: StateFlow<List<Product>> = _products.asStateFlow()

    fun fetchProductsByCollection(collectionId: String, productsPerRow: Int) {
        viewModelScope.launch(ioDispatcher) {
            // A null collection or null product list skips the update, so the previous list stays.
            collectionRepository.getCollectionByID(collectionId, productsPerRow)?.products?.let {
                // The old value is discarded; if both fetches run, whichever finishes last decides
                // the list.
                _products.update { _ ->
                    appendReviews(it)
                }
            }
        }
    }

    fun fetchProductsByRecommendation(productId: String, intent: String = "") {
        viewModelScope.launch(ioDispatcher) {
            // Null data leaves the current list unchanged.
            productRepository.getProductRecommendationsByID(productId, intent).data?.let {
                _products.update { _ ->
                    appendReviews(it)
                }
            }
        }
    }

    fun logProductSelected(id: String, index: Int, listName: String, product: Product) {
        viewModelScope.launch(ioDispatcher) {
            // The repository takes listName before index, the reverse of this method's parameters.
            analyticsRepository.logProductSelectedEvent(id, listName, index, product)
        }
    }
}
