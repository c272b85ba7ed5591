// Stand-in for Shopify's Checkout Sheet Kit (com.shopify:checkout-sheet-kit): the checkout events.
package com.shopify.checkoutsheetkit

import android.content.Context
import android.webkit.PermissionRequest
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.pixelevents.PixelEvent

/**
 * Here only a description; the library's abstract exception also has errorCode and isRecoverable.
 */
open class CheckoutException(val errorDescription: String) : Exception(errorDescription)

abstract class DefaultCheckoutEventProcessor(protected val context: Context) {
    abstract fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent)

    abstract fun onCheckoutFailed(error: CheckoutException)

    abstract fun onCheckoutCanceled()

    open fun onPermissionRequest(permissionRequest: PermissionRequest) {}

    open fun onWebPixelEvent(event: PixelEvent) {}
}
