package app.norsanor.common.components

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the page in place and hands every link the user follows to [onLinkClick].
 */
class CustomWebViewClient(private val onLinkClick: (String) -> Unit) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        onLinkClick(request.url.toString())
        return true
    }
}
