/*
 * Drives the quick add-to-cart button on a product card through one state flow that the UI
 * observes. At construction, two collectors copy messages from a shared message manager into that
 * state and switch the button to loading while a shared loading counter reports work. The cart,
 * quantity and notify-me calls all receive that same manager and counter. The button state is set
 * by updateButtonState and may then be overwritten by getInfiniteOptions, checkProductSubscription
 * or notifyMe, so whichever writes last wins. Repository and use-case calls run on the IO
 * dispatcher, and plain state updates run on the default one.
 */
package app.norsanor.productlist.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity
import app.norsanor.domain.interactor.products.GetInfiniteOptions
import app.norsanor.domain.interactor.products.SubscribeToProduct
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.OneSignalManager
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.productlist.model.AddToCartButtonState
import app.norsanor.productlist.model.QuickAddToCartUiState
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class QuickAddToCartViewModel @Inject constructor(
    private val getInfiniteOptions: GetInfiniteOptions,
    private val addToCart: AddToCart,
    private val updateCartItemQuantity: UpdateCartItemQuantity,
    private val subscribeToProduct: SubscribeToProduct,
    private val subscriptionRepository: SubscriptionRepository,
    private val oneSignalManager: OneSignalManager,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    // UI state exposed to the UI
    private val _uiState = MutableStateFlow(QuickAddToCartUiState())
    val uiState: StateFlow<QuickAddToCartUiState> = _uiState.asStateFlow()

    private val uiMessageManager = UiMessageManager()

    private val loadingState = ObservableLoadingCounter()

    /**
     * Holds the running subscription collector so the next check can cancel it; at most one such
     * collector is kept per view model.
     */
    private var subscriptionJob: Job? = null

    init {
        viewModelScope.launch(defaultDispatcher) {
            // Mirrors each message from the manager into the state, so the UI reads messages and
            // button state from a single flow.
            uiMessageManager.message.collectLatest { message ->
                _uiState.update { currentState ->
                    currentState.copy(message = message)
                }
            }
        }

        // Show the loading button while an operation is running
        viewModelScope.launch(defaultDispatcher) {
            // Only the true edge is handled, so when loading ends the button stays LOADING until
            // another call such as updateButtonState writes a new state.
            loadingState.observable.collectLatest { isLoading ->
                if (isLoading) {
                    _uiState.update { currentState ->
                        currentState.copy(
                            buttonState = AddToCartButtonState.LOADING
                        )
                    }
                }
            }
        }
    }

    /**
     * The request is built from the product's tags, vendor, type, handle and store URL. A
     * non-empty result forces VIEW_DETAILS and sets hasInfiniteOptions, which updateButtonState
     * reads later, so it keeps choosing VIEW_DETAILS. An empty result leaves the state untouched.
     */
    fun getInfiniteOptions(product: Product) {
        viewModelScope.launch(ioDispatcher) {
            val request = VariantsRequest(
                product.tags,
                product.vendor,
                product.productType,
                product.handle,
                product.onlineStoreUrl
            )
            val options = getInfiniteOptions.invoke(request)
            if (options.isNotEmpty()) {
                _uiState.update {
                    it.copy(
                        buttonState = AddToCartButtonState.VIEW_DETAILS,
                        hasInfiniteOptions = true
                    )
                }
            }
        }
    }

    /**
     * When the variant is back in stock, its stored subscription is deleted in a separate
     * coroutine. The collector below may still see the old record, but its availability check
     * keeps it from showing NOTIFICATION_SET. A null id becomes the empty string for both calls.
     */
    fun checkProductSubscription(productVariant: ProductVariant) {
        if (productVariant.availableForSale) {
            removeProductSubscription(productVariant.id.orEmpty())
        }
        // Cancelling before relaunching stops a previous variant's collector from writing its
        // button state over this one.
        subscriptionJob?.cancel()
        subscriptionJob = viewModelScope.launch(ioDispatcher) {
            // This keeps collecting until the next check replaces it; a null emission leaves the
            // button state unchanged.
            subscriptionRepository.getProduct(productVariant.id.orEmpty()).collectLatest { subscription ->
                if (subscription != null && !productVariant.availableForSale) {
                    _uiState.update {
                        it.copy(buttonState = AddToCartButtonState.NOTIFICATION_SET)
                    }
                }
            }
        }
    }

    fun updateQuantity(lineId: String?, quantity: Int) {
        if (lineId.isNullOrEmpty()) return // Nothing to update without a cart line id

        // Passing the shared counter and message manager makes the update show the loading button
        // and report its messages through the same state.
        viewModelScope.launch(ioDispatcher) {
            updateCartItemQuantity(
                lineId,
                quantity,
                counter = loadingState,
                uiMessageManager = uiMessageManager
            )
        }
    }

    /**
     * Follows the same pattern as updateQuantity, and forwards listId as itemListId.
     */
    fun addItemToCart(variantId: String, screenName: String, listId: String) {
        viewModelScope.launch(ioDispatcher) {
            addToCart(
                variantId,
                screenName = screenName,
                itemListId = listId,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
        }
    }

    /**
     * A product with no variants passes a null variant. Only a true result sets NOTIFICATION_SET;
     * on false, this method leaves the state alone.
     */
    fun notifyMe(product: Product) {
        viewModelScope.launch(ioDispatcher) {
            // Subscribe to the first variant of the product
            val isSubscribed = subscribeToProduct(
                product = product,
                variant = product.variants.firstOrNull(),
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (isSubscribed) {
                _uiState.update {
                    it.copy(
                        buttonState = AddToCartButtonState.NOTIFICATION_SET
                    )
                }
            }
        }
    }

    /**
     * The cases are checked in order. For example, a single-variant product that is in the cart
     * but out of stock gives QUANTITY, because the cart check comes before the availability check.
     */
    fun updateButtonState(product: Product, cartProduct: CartProduct? = null) {
        val buttonState = when {
            // 1. Not single variant product, show "View Details"
            (product.variants.size > 1 || uiState.value.hasInfiniteOptions) -> {
                AddToCartButtonState.VIEW_DETAILS
            }
            // 2. Single variant product, check cart status and availability
            // Product is in cart.
            cartProduct != null -> {
                AddToCartButtonState.QUANTITY
            }
            // Product is out of stock and not in cart.
            !product.variants.first().availableForSale -> {
                AddToCartButtonState.NOTIFY_ME
            }
            // Product is available for sale and not in cart.
            else -> {
                AddToCartButtonState.ADD_TO_CART
            }
        }
        _uiState.update { it.copy(buttonState = buttonState) }
    }

    /**
     * The delete is launched and not awaited, so checkProductSubscription continues without
     * waiting for it.
     */
    private fun removeProductSubscription(productVariantId: String) {
        viewModelScope.launch(ioDispatcher) {
            subscriptionRepository.deleteByProductVariantId(productVariantId)
        }
    }

    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id)
        }
    }

    fun showNotificationPermissionDialog() {
        _uiState.update {
            it.copy(
                showNotificationPermissionDialog = true
            )
        }
    }

    /**
     * The delayed hide is not cancelled by a later showNotificationPermissionDialog, so a dialog
     * shown again within four seconds of this call closes when the delay ends.
     */
    fun hideNotificationPermissionDialog() {
        viewModelScope.launch(defaultDispatcher) {
            // Hide the dialog after four seconds
            delay(4_000)
            _uiState.update {
                it.copy(showNotificationPermissionDialog = false)
            }
        }
    }

    /**
     * Hides the dialog first, then stores the push player id only when the manager returns one; a
     * null id leaves the data store unchanged.
     */
    fun savePlayerId() {
        viewModelScope.launch(ioDispatcher) {
            _uiState.update {
                it.copy(
                    showNotificationPermissionDialog = false
                )
            }
            oneSignalManager.getPlayerId()?.let {
                dataStoreManager.setOneSignalPlayerId(it)
            }
        }
    }
}
