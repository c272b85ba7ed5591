/*
 * Declares one suspending call per kind of event, most taking the domain object the event
 * concerns, such as a cart, product, wishlist entry or order, so callers hand over models instead
 * of event parameters.
 */
package app.norsanor.domain.repository

import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.CheckoutOrder
import app.norsanor.domain.model.shopify.Product
import app.norsanor.storelabcore.norsanor.SLAnalytics

/**
 * Records the app's analytics events; each is queued on the device and sent in the background.
 */
interface AnalyticsRepository {
    /**
     * Either argument may be null, for an open that came from no push or no deep link.
     */
    suspend fun logAppOpenEvent(notificationData: Map<SLAnalytics.Parameter, String>?, deepLink: String?)

    suspend fun logAppBackgroundEvent()

    suspend fun logScreenViewEvent(screenName: String, screenClass: String)

    /**
     * The three overloads record the same selection at position index in a list, for a cart line,
     * a wishlist entry or a catalogue product.
     */
    suspend fun logProductSelectedEvent(listId: String, listName: String, index: Int, product: CartProduct)

    suspend fun logProductSelectedEvent(listId: String, listName: String, index: Int, product: Wishlist)

    suspend fun logProductSelectedEvent(listId: String, listName: String, index: Int, product: Product)

    suspend fun logProductShareEvent(id: String)

    suspend fun logNotificationEvent(notification: Notification)

    /**
     * Takes the event parameters as a ready map instead of a stored Notification.
     */
    suspend fun logNotificationEvent(properties: MutableMap<SLAnalytics.Parameter, String>)

    suspend fun logPreviewEvent(clientId: String)

    suspend fun logAddToCartEvent(product: CartProduct, screenName: String, itemListId: String)

    suspend fun logRemoveFromCartEvent(product: CartProduct)

    suspend fun logAddToWishlistEvent(product: Wishlist)

    suspend fun logRemoveFromWishlistEvent(product: Wishlist)

    suspend fun logBeginCheckout(cart: Cart)

    suspend fun logViewCartEvent(cart: Cart)

    suspend fun logPurchaseEvent(checkout: CheckoutOrder)

    suspend fun logLoginEvent()

    suspend fun logSearchEvent(query: String)

    suspend fun logSignUpEvent()
}
