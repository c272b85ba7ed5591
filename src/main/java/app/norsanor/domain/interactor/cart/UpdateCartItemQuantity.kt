/*
 * Sets the quantity of one line in the stored cart and copies the returned cart's item count into
 * DataStoreManager. The counter and message manager are required here, unlike in GetCart. The
 * loader is raised on entry and lowered once before the single return. An error emits a message
 * and yields null.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UpdateCartItemQuantity @Inject constructor(
    private val dataStoreManager: DataStoreManager, private val cartRepository: CartRepository
) {
    suspend operator fun invoke(
        lineId: String,
        quantity: Int,
        attributes: List<Attribute> = listOf(),
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager
    ): Cart? {
        counter.addLoader()
        // The current stored cart id is read once from the flow and passed on as is.
        val cartId = dataStoreManager.cartId.first()

        val resource = cartRepository.updateProductQuantity(cartId, lineId, quantity, attributes)
        // This stays null unless the repository reports success.
        var cart: Cart? = null

        when (resource) {
            is Resource.Error -> uiMessageManager.emitMessage(UiMessage(resource.message!!))
            is Resource.Success -> {
                cart = resource.data!!
                // The stored count follows the returned cart. For example, itemsCount 3 stores 3.
                dataStoreManager.setCartCount(cart.itemsCount)
            }
        }

        // This single removal balances the addLoader call on both the success and the error path.
        counter.removeLoader()
        return cart
    }
}
