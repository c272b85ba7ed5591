// Stand-in for Shopify's Checkout Sheet Kit (com.shopify:checkout-sheet-kit), written from the app's calls.
package com.shopify.checkoutsheetkit

import android.app.Dialog
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent

class Configuration {
    var colorScheme: ColorScheme? = null
}

/**
 * Keeps what the app configures and preloads; [present] shows the checkout page in a WebView
 * dialog. The buyer's side is played by [CheckoutSheetKitTestHook]: no checkout completes or is
 * cancelled on its own.
 */
object ShopifyCheckoutSheetKit {
    val configuration = Configuration()

    var preloadedUrl: String? = null
        private set

    internal var presented: Presented? = null

    fun configure(setter: (Configuration) -> Unit) = setter(configuration)

    fun preload(checkoutUrl: String, context: ComponentActivity) {
        preloadedUrl = checkoutUrl
    }

    fun present(
        checkoutUrl: String,
        context: ComponentActivity,
        checkoutEventProcessor: DefaultCheckoutEventProcessor
    ) {
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            loadUrl(checkoutUrl)
        }
        val dialog = Dialog(context).apply {
            setContentView(webView)
            show()
        }
        presented = Presented(checkoutUrl, dialog, checkoutEventProcessor)
    }

    internal class Presented(
        val checkoutUrl: String,
        val dialog: Dialog,
        val processor: DefaultCheckoutEventProcessor
    )
}

/**
 * A test's hand on the presented checkout: it ends the open checkout, closing its dialog, as a
 * completed order or a cancel.
 */
object CheckoutSheetKitTestHook {
    val presentedUrl: String?
        get() = ShopifyCheckoutSheetKit.presented?.checkoutUrl

    fun complete(event: CheckoutCompletedEvent) = finish().onCheckoutCompleted(event)

    fun cancel() = finish().onCheckoutCanceled()

    private fun finish(): DefaultCheckoutEventProcessor {
        val presented = checkNotNull(ShopifyCheckoutSheetKit.presented) { "No checkout is presented" }
        ShopifyCheckoutSheetKit.presented = null
        presented.dialog.dismiss()
        return presented.processor
    }
}
