/*
 * Adds a product variant to the shopper's cart. If a cart id is stored, the item goes into that
 * cart; otherwise a new cart is created holding it. On success either path saves the cart's item
 * count (and, for a new cart, its id) to the data store and logs an add-to-cart analytics event.
 * On error the repository's message goes to the optional UI message manager. The optional loading
 * counter is raised before the work and lowered after it, and the updated cart, or null on
 * failure, is returned.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.interactor.products.SelectedInfiniteOption
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class AddToCart @Inject constructor(
    private val cartRepository: CartRepository,
    private val dataStoreManager: DataStoreManager,
    private val analytics: AnalyticsRepository,
) {

    suspend operator fun invoke(
        variantId: String,
        quantity: Int = 1,
        optionsState: Map<String, SelectedInfiniteOption> = emptyMap(),
        sellingPlanId: String? = null,
        screenName: String,
        itemListId: String = "",
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null,

        ): Cart? {
        var cart: Cart? = null
        counter?.addLoader()
        // Takes only the current value of the stored cart id flow. An empty id sends the call to
        // the branch that creates a cart.
        val currentCartId = dataStoreManager.cartId.first()
        if (currentCartId.isNotEmpty()) {
            val result = cartRepository.addProduct(
                quantity,
                currentCartId,
                variantId,
                sellingPlanId,
                optionsState
            )
            when (result) {
                is Resource.Success -> {
                    // Persisting the item count keeps the stored count in step with the cart the
                    // repository just returned.
                    cart = result.data!!
                    dataStoreManager.setCartCount(cart.itemsCount)

                    // The analytics event uses the cart line whose variant matches the one added;
                    // if no line matches, no event is logged.
                    val addedCartProduct: CartProduct? =
                        cart.products.find { it.variantId == variantId }

                    if (addedCartProduct != null) {
                        analytics.logAddToCartEvent(
                            addedCartProduct,
                            screenName = screenName,
                            itemListId = itemListId
                        )
                    }
                }

                is Resource.Error -> {
                    uiMessageManager?.emitMessage(
                        UiMessage(result.message!!)
                    )
                }
            }
        } else {
            // No cart stored yet: create a new one holding this item.
            val attributes = optionsState.mapValues { entry ->
                when (val option = entry.value) {
                    is SelectedInfiniteOption.OptionValue -> {
                        // Each selected option becomes a string attribute under the same key. A
                        // picked value gives its label, so a "size" option with label "L" becomes
                        // "size" -> "L".
                        option.value.label
                    }

                    is SelectedInfiniteOption.TextInput -> {
                        // A free-text option contributes the text the shopper typed.
                        option.text
                    }
                }
            }
            val result = cartRepository.createCart(
                quantity,
                variantId,
                sellingPlanId,
                attributes,
                optionsState
            )
            when (result) {
                is Resource.Success -> {
                    cart = result.data!!
                    // Saving the new cart's id makes later calls take the add-to-existing branch
                    // instead of creating another cart.
                    dataStoreManager.setCartId(cart.id)
                    dataStoreManager.setCartCount(cart.itemsCount)
                    // The first product of the newly created cart is treated as the line just
                    // added.
                    val addedCartProduct: CartProduct =
                        cart.products.first()
                    analytics.logAddToCartEvent(
                        addedCartProduct,
                        screenName = screenName,
                        itemListId = itemListId
                    )
                }

                is Resource.Error -> {
                    uiMessageManager?.emitMessage(
                        UiMessage(result.message!!)
                    )
                }
            }
        }
        // Reached after both success and error, balancing the addLoader call above.
        counter?.removeLoader()
        return cart
    }
}
