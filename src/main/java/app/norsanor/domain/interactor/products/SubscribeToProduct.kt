/*
 * Subscribes the client to a product, or to one of its variants, on the backend and records the
 * subscription locally. The client ID and OneSignal player ID come from DataStoreManager, and a
 * missing player ID is read from OneSignalManager and cached before the backend call. On success a
 * Subscription row is inserted; on error a message is emitted through UiMessageManager. The
 * loading counter is incremented first and decremented once the result is handled.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.core.Resource
import app.norsanor.domain.model.local.Subscription
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.OneSignalManager
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class SubscribeToProduct @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val clientRepository: ClientRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val oneSignalManager: OneSignalManager
) {
    suspend operator fun invoke(
        product: Product,
        variant: ProductVariant? = null,
        uiMessageManager: UiMessageManager,
        counter: ObservableLoadingCounter
    ): Boolean {
        counter.addLoader()
        // call the backend
        // 1. get the clientId
        val clientId = dataStoreManager.clientId.first()

        // 2. get the playerId locally
        var playerId = dataStoreManager.getOneSignalPlayerId().first()
        // in case we don't have local playerId, save the one use when using the OneSignal SDK now.
        if (playerId.isEmpty()) {
            // If OneSignalManager has no ID either, an empty string is stored, so the emptiness
            // check above triggers an SDK lookup again on the next call.
            playerId = oneSignalManager.getPlayerId() ?: ""
            dataStoreManager.setOneSignalPlayerId(playerId)
        }
        // Without a variant, an empty variant ID and image URL are sent, and the local
        // Subscription also stores an empty variantId.
        val variantId = variant?.id ?: ""
        val productTitle = product.title
        val productImageUrl = variant?.imageUrl ?: ""

        // 3. Make backend call to subscribe to the product
        val result = clientRepository.subscribeToProduct(
            storeId = clientId,
            playerId = playerId,
            productId = product.id,
            variantId = variantId,
            productTitle = productTitle,
            productImageUrl = productImageUrl
        )
        val wasSuccess = when (result) {
            is Resource.Error -> {
                uiMessageManager.emitMessage(UiMessage(result.message ?: "Subscription failed"))
                false
            }
            is Resource.Success -> {
                // In case of success save in local DB "subscribed keys"
                subscriptionRepository.insertSubscription(
                    Subscription(
                        productId = product.id,
                        variantId = variant?.id ?: ""
                    )
                )
                true
            }
        }
        // Both result branches reach this line, so the loader added at the start is released on
        // backend success and on a returned error alike.
        counter.removeLoader()
        return wasSuccess
    }
}
