/*
 * Loads the cart whose id is stored in DataStoreManager and keeps the stored cart count and id in
 * step with the result. An empty stored id skips the fetch entirely. The optional loading counter
 * is raised on entry and lowered on both return paths, and repository errors go to the optional
 * message manager.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GetCart @Inject constructor(
    private val dataStoreManager: DataStoreManager, private val cartRepository: CartRepository
) {
    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null, counter: ObservableLoadingCounter? = null
    ): Cart? {
        counter?.addLoader()
        val cartId = dataStoreManager.cartId.first()
        // An empty id means no cart is stored, so nothing is fetched and null is returned.
        if (cartId.isNotEmpty()) {
            val resource = cartRepository.fetchCart(cartId)

            when (resource) {
                is Resource.Success -> {
                    val cart = resource.data
                    if (cart != null) {
                        dataStoreManager.setCartCount(cart.itemsCount)
                    } else {
                        dataStoreManager.setCartCount(0)
                        dataStoreManager.setCartId("")
                    }
                    // The loader is removed here because this early return bypasses the removal at
                    // the end.
                    counter?.removeLoader()
                    return cart
                }
                is Resource.Error -> {
                    // After reporting the error, control falls through and the method returns
                    // null.
                    uiMessageManager?.emitMessage(UiMessage(resource.message!!))
                }
            }
        }
        counter?.removeLoader()
        return null
    }
}
