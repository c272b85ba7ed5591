/*
 * Removes one line from the cart whose id is stored in the data store. It asks the cart repository
 * to delete the item's line, then on success saves the new item count and logs a remove-from-cart
 * analytics event. On error the repository's message goes to the optional UI message manager. The
 * optional loading counter brackets the work, and the updated cart, or null on failure, is
 * returned.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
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

class DeleteCartItem @Inject constructor(
    private val repository: CartRepository,
    private val dataStoreManager: DataStoreManager,
    private val analytics: AnalyticsRepository,
) {

    suspend operator fun invoke(
        cartItem: CartProduct,
        counter: ObservableLoadingCounter? = null,
        uiMessageManager: UiMessageManager? = null

        ): Cart? {
        var cart: Cart? = null
        counter?.addLoader()
        val currentCartId = dataStoreManager.cartId.first()

        // The line is addressed by its line id, not its variant id.
        when (val result = repository.deleteProduct(currentCartId, cartItem.lineId)) {
            is Resource.Success -> {
                cart = result.data!!
                dataStoreManager.setCartCount(cart.itemsCount)
                // The event is built from the item passed in, as it stood before removal.
                logEvent(cartItem)
            }

            is Resource.Error -> {
                uiMessageManager?.emitMessage(
                    UiMessage(result.message!!)
                )
            }
        }
        counter?.removeLoader()
        return cart
    }

    private suspend fun logEvent(
        product: CartProduct,
    ) {
        analytics.logRemoveFromCartEvent(product)
    }
}
