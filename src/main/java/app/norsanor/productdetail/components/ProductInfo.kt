/*
 * Shows product information in one of two ways: it hands a URL to OpenURL, or it renders the
 * supplied HTML under a back-navigation app bar, either in a web view or through HTMLViewer.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.norsanor.common.components.CustomWebView
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.components.OpenURL
import app.norsanor.html_parser.HTMLViewer

@Composable
fun ProductInfo(
        title: String,
        navigateUp: () -> Unit,
        modifier: Modifier = Modifier,
        htmlContent: String? = null,
        url: String? = null,
        openWebView: Boolean? = false,
) {
    // The URL and HTML branches are independent, so both render when both are given and nothing
    // renders when both are null.
    url?.let { OpenURL(it, navigateUp = navigateUp) }

    htmlContent?.let {
        Scaffold(topBar = { NavigateBackAppBar(title, navigateUp) }) { innerPadding ->
            Surface(modifier = Modifier.padding(innerPadding)) {
                // Comparing with true treats a null flag the same as false.
                if (openWebView == true) {
                    CustomWebView(htmlContent)
                } else {
                    HTMLViewer(it)
                }
            }
        }
    }
}
