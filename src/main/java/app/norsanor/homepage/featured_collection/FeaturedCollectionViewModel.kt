/*
 * Fetches one collection's products on the IO dispatcher, runs them through appendReviews, and
 * publishes the result as a read-only, nullable list for the UI to observe. BaseProductViewModel
 * receives the other injected dependencies and supplies the wishlist, cart, saved-products and
 * analytics behaviour. This class keeps only the repository and appendReviews for itself.
 */
package app.norsanor.homepage.featured_collection

import androidx.lifecycle.viewModelScope
import app.norsanor.common.viewmodels.BaseProductViewModel
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.products.AppendReviews
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SavedProductsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FeaturedCollectionViewModel @Inject constructor(
    private val repository: CollectionRepository,
    private val appendReviews: AppendReviews,
    analyticsRepository: AnalyticsRepository,
    dataStoreManager: DataStoreManager,
    getCart: GetCart,
    savedProductsRepository: SavedProductsRepository,
    toggleWishlist: ToggleWishlist,
    val norsaNorCore: NorsaNorCoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : BaseProductViewModel(toggleWishlist, dataStoreManager, getCart, savedProductsRepository, analyticsRepository, ioDispatcher, defaultDispatcher) {

    /**
     * Null until a load returns products, so observers can tell "not loaded yet" apart from a
     * loaded list.
     */
    private val _products = MutableStateFlow<List<Product>?>(null)
    val products: StateFlow<List<Product>?> = _products.asStateFlow()

    fun getCollectionById(id: String, count: Int) {
        // Each call starts its own coroutine on the IO dispatcher. If calls overlap, whichever
        // coroutine finishes last sets the list.
        viewModelScope.launch(ioDispatcher) {
            val data = repository.getCollectionByID(id, count)
            // If the collection or its product list is null, nothing is emitted and the previous
            // value stays. For example, an unknown id leaves the list null, or leaves the earlier
            // collection shown.
            data?.products?.let { products ->
                _products.value = appendReviews(products)
            }
        }
    }
}
