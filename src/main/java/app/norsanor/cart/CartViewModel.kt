/*
 * Holds the cart screen's state: a Cart state flow that is refetched through GetCart each time the
 * stored cart id emits, and replaced by the result of each quantity, variant, delete or
 * move-to-wishlist call when that result is non-null. Every interactor gets the same loading
 * counter and UiMessageManager, so isLoading and message report work and errors from all of them.
 * presentCheckout opens the Shopify checkout sheet at the cart's checkout URL with one shared
 * event processor. On completion, that processor clears the stored cart id and count and logs a
 * purchase built from the order details.
 */
package app.norsanor.cart

import android.content.Context
import android.webkit.PermissionRequest
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.logToSentry
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.cart.DeleteCartItem
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity
import app.norsanor.domain.interactor.cart.UpdateCartVariant
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.CheckoutOrder
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.domain.util.toBase64
import com.shopify.checkoutsheetkit.CheckoutException
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import com.shopify.checkoutsheetkit.lifecycleevents.CartLine
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.CustomPixelEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent
import com.shopify.checkoutsheetkit.pixelevents.StandardPixelEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class CartViewModel @Inject constructor(
    private val getCart: GetCart,
    val norsaNorCore : NorsaNorCoreManager,
    internal val analytics: AnalyticsRepository,
    private val updateCartItemQuantity: UpdateCartItemQuantity,
    private val updateCartVariant: UpdateCartVariant,
    private val deleteCartItem: DeleteCartItem,
    private val toggleWishlist: ToggleWishlist,
    internal val dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context,
): ViewModel() {

    /**
     * Passed to each interactor so that isLoading reflects any call still in flight.
     */
    private val loadingCounter = ObservableLoadingCounter()
    /**
     * Interactors report through this instance, and the checkout failure handler emits into it
     * too, so every user-facing error reaches message.
     */
    internal val uiMessageManager = UiMessageManager()

    /**
     * Null until the first fetch returns, and a fetch that yields null sets it back to null.
     */
    private val _cart = MutableStateFlow<Cart?>(null)
    val cart: StateFlow<Cart?> = _cart.asStateFlow()

    /**
     * Upstream stays collected for five seconds after the last subscriber leaves, then restarts
     * from false on the next subscription.
     */
    val isLoading = loadingCounter.observable
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5.seconds), false
        )

    val message = uiMessageManager.message
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5.seconds), null
        )

    /**
     * Built once with the application context and reused for every checkout presentation.
     */
    private val eventProcessor = object : DefaultCheckoutEventProcessor(context) {
        override fun onCheckoutCanceled() {
            println("*** Checkout Canceled ***")
        }

        override fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent) {
            val orderDetails = checkoutCompletedEvent.orderDetails
            viewModelScope.launch(defaultDispatcher) {

                // Resets the stored cart once the order is placed; because fetchCart collects
                // cartId, this write can trigger a new GetCart call.
                dataStoreManager.setCartId("")
                dataStoreManager.setCartCount(0)

                // Each line's position becomes its item index, so the first line is logged with
                // index 0.
                val items = orderDetails.cart.lines.mapIndexed { index, line -> line.getItem(index) }

                // Missing price parts fall back to an empty string or 0.0. Value is the subtotal,
                // but the currency is read from the total.
                val order = CheckoutOrder(
                    currency = orderDetails.cart.price.total?.currencyCode.orEmpty(),
                    transactionId = orderDetails.id.toBase64(),
                    value = orderDetails.cart.price.subtotal?.amount ?: 0.0,
                    coupon = orderDetails.cart.price.discounts?.firstOrNull()?.title.orEmpty(),
                    affiliation = "Northwind Mobile App",
                    shipping = orderDetails.cart.price.shipping?.amount ?: 0.0,
                    tax = orderDetails.cart.price.taxes?.amount ?: 0.0,
                    items = items
                )
                analytics.logPurchaseEvent(order)
            }
        }

        override fun onCheckoutFailed(error: CheckoutException) {
            // Runs on the scope's own dispatcher rather than an injected one.
            viewModelScope.launch {
                logToSentry(error)

                uiMessageManager.emitMessage(UiMessage("Checkout Failed: ${error.errorDescription}"))
            }
        }

        override fun onPermissionRequest(permissionRequest: PermissionRequest) {
            // Permission requests are ignored.
        }
        override fun onWebPixelEvent(event: PixelEvent) {
            when (event) {
                is StandardPixelEvent -> {
                }
                is CustomPixelEvent -> {
                }

            }
        }
    }

    init {
        // Starts the cart-id collection as soon as the view model exists.
        fetchCart()
    }

    private fun fetchCart() {
        viewModelScope.launch(ioDispatcher) {
            // This collect never ends, so the coroutine lives as long as viewModelScope. Every
            // emission triggers a full fetch, and the emitted id is not passed to GetCart.
            dataStoreManager.cartId.collect {
                val newCart = getCart(uiMessageManager, loadingCounter)
                _cart.update { newCart }
            }
        }
    }

    /**
     * A null result from the interactor leaves the current cart as it was.
     */
    fun updateQuantity(id: String, quantity: Int, attributes: List<Attribute>) {
        viewModelScope.launch(ioDispatcher) {
            val newCart = updateCartItemQuantity(
                lineId = id,
                quantity = quantity,
                attributes = attributes,
                counter = loadingCounter,
                uiMessageManager = uiMessageManager)

            newCart?.let { cart->
                _cart.update {
                    cart
                }
            }
        }
    }

    fun updateVariant(selectedOption: ProductVariant.SelectedOption, variantId: String) {
        viewModelScope.launch(ioDispatcher) {
            // Matches against the current snapshot by variantId. If no product matches, the call
            // does nothing and no request is made.
            val product = cart.value?.products?.firstOrNull { it.variantId == variantId } ?: return@launch
            // The product's existing attributes are sent along so the variant change carries them
            // over.
            val newCart = updateCartVariant(
                cartProduct = product,
                selectedOption = selectedOption,
                attributes = product.attributes,
                counter = loadingCounter,
                uiMessageManager = uiMessageManager)

            newCart?.let { cart ->
                _cart.update {
                    cart
                }
            }
        }
    }

    fun deleteProduct(variantId: String) {
        viewModelScope.launch(ioDispatcher) {
            // If two lines share a variantId, only the first one found is deleted.
            val product = cart.value?.products?.firstOrNull { it.variantId == variantId } ?: return@launch
            val newCart = deleteCartItem(product, loadingCounter, uiMessageManager)

            newCart?.let { cart ->
                _cart.update {
                    cart
                }
            }
        }
    }

    fun moveToWishlist(item: CartProduct) {
        viewModelScope.launch(ioDispatcher) {
            // Returns early when deletion yields null, so an item is wishlisted only after it has
            // left the cart.
            val newCart = deleteCartItem(item, loadingCounter, uiMessageManager) ?: return@launch

            // The result of the wishlist toggle is not checked; the cart is updated regardless.
            toggleWishlist(item, add = true)

            _cart.update { newCart }
        }
    }

    fun presentCheckout(activity: ComponentActivity) {
        // Does nothing while the cart is still null. The analytics call is launched without
        // waiting, so the sheet opens at once on the caller's thread.
        cart.value?.let { cart ->
            viewModelScope.launch(defaultDispatcher) {
                analytics.logBeginCheckout(cart)
            }

            ShopifyCheckoutSheetKit.present(cart.checkoutUrl, activity, eventProcessor)
        }
    }

    fun logViewCartEvent() {
        viewModelScope.launch(ioDispatcher) {
            // Suspends until the first non-null cart, so calling this before the fetch finishes
            // still logs exactly one view.
            val viewCart = cart.filterNotNull().first()
            analytics.logViewCartEvent(viewCart)
        }
    }

    fun logProductSelected(index: Int, product: CartProduct) {
        viewModelScope.launch(ioDispatcher) {
            // The same "Cart" string fills both the list name and the list id arguments.
            analytics.logProductSelectedEvent("Cart", "Cart", index, product)
        }
    }

    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id)
        }
    }

    /**
     * Converts a checkout cart line into an analytics item, defaulting missing ids, image and
     * price to an empty string or 0.0. Coupon and discount both come from the line's first
     * discount only, and the image uses its md size.
     */
    private fun CartLine.getItem(index: Int): CheckoutOrder.Item {
        return CheckoutOrder.Item(
            productId = this.productId.orEmpty(),
            coupon = this.discounts?.firstOrNull()?.title.orEmpty(),
            discount = this.discounts?.firstOrNull()?.value ?: 0.0,
            index = index,
            itemImage = this.image?.md.orEmpty(),
            merchandiseId = this.merchandiseId.orEmpty(),
            price = this.price.amount ?: 0.0,
            quantity = this.quantity,
            title = this.title,
        )
    }
}
