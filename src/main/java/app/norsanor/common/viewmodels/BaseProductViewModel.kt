/*
 * Base ViewModel for product screens that subclasses build on. It shares the wishlist as an
 * eagerly collected state, keeps a cart product list in step with the stored cart count, and
 * launches wishlist toggles and product-selection analytics as fire-and-forget coroutines on
 * injected dispatchers.
 */
package app.norsanor.common.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SavedProductsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

open class BaseProductViewModel(
    private val toggleWishlist: ToggleWishlist,
    private val dataStoreManager: DataStoreManager,
    private val getCart: GetCart,
    savedProductsRepository: SavedProductsRepository,
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Eagerly starts collecting at construction and keeps going until viewModelScope is cancelled;
     * observers see an empty list until the repository first emits.
     */
    val wishlistProducts: StateFlow<List<Wishlist>> = savedProductsRepository.getWishlistProducts().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    /**
     * Only syncCartProducts writes here; callers read the read-only cartProducts view.
     */
    private val _cartProducts = MutableStateFlow(emptyList<CartProduct>())

    val cartProducts = _cartProducts.asStateFlow()

    init {
        // Must follow the _cartProducts declaration, since property initializers run in order and
        // the launched collector writes to it.
        syncCartProducts()
    }

    // Reloads the cart products whenever the stored cart count changes.
    private fun syncCartProducts() {
        viewModelScope.launch(ioDispatcher) {
            // distinctUntilChanged skips repeated equal counts, and collectLatest cancels an
            // unfinished getCart when a new count arrives, so a stale cart cannot overwrite a
            // newer one.
            dataStoreManager.cartCount
                .distinctUntilChanged()
                .collectLatest {
                    // A null cart clears the list rather than keeping old products.
                    getCart()?.let { cart ->
                        _cartProducts.update { cart.products }
                    } ?: _cartProducts.update { emptyList() }
                }
        }
    }

    fun toggleWishList(addToWishlist: Boolean, product: Product) {
        viewModelScope.launch(defaultDispatcher) {
            toggleWishlist(product, addToWishlist)
        }
    }

    fun logProductSelected(listId: String, index: Int, listName: String, product: Product) {
        viewModelScope.launch(ioDispatcher) {
            // The call passes listName before index, unlike this method's own parameter order.
            analyticsRepository.logProductSelectedEvent(listId, listName, index, product)
        }
    }
}
