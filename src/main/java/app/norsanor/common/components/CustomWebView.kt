/*
 * Renders an HTML fragment in an Android WebView, inside a small page whose style keeps media
 * within the view width, and passes links reported by CustomWebViewClient to OpenURL. The link and
 * an open flag live in remembered state. Setting the flag composes OpenURL, and a LaunchedEffect
 * clears the flag again.
 */
package app.norsanor.common.components

import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.norsanor.common.utils.ToastManager
import app.norsanor.common.utils.intentForUrl
import app.norsanor.resources.R

@Composable
fun CustomWebView(html: String, modifier: Modifier = Modifier) {
    Surface(modifier = modifier) {
        // The fragment is wrapped in a full document so the style block applies to it; for
        // example, a 2000px-wide image shrinks to the WebView width and keeps its aspect ratio
        // through height auto.
        val formattedHtml =
            """
                <!DOCTYPE html>
                <html lang="en">
                    <head>
                        <style>
                            img, video {
                                height: auto;
                                max-width: 100%;
                            }
                            iframe {
                                width: 100%;
                                height: 100%;
                            }
                        </style>
                    </head>
                    <body>
                        $html
                    </body>
                </html>
            """
                .trimIndent()

        // Only the client callback writes these; the URL is stored before the flag so OpenURL
        // reads the link just clicked.
        var openBrowser = remember { mutableStateOf(false) }
        var nestedUrl = remember { mutableStateOf("") }
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Links clicked inside the page are opened outside the WebView
                    webViewClient = CustomWebViewClient { url ->
                        nestedUrl.value = url
                        openBrowser.value = true
                    }
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                }
            },
            update = { webView -> webView.loadDataWithBaseURL(null, formattedHtml, "text/html", "UTF-8", null) },
        )
        // Clearing the flag drops OpenURL from the tree, so the next click composes a fresh
        // OpenURL whose LaunchedEffect fires again.
        if (openBrowser.value) {
            OpenURL(url = nestedUrl.value)
            LaunchedEffect(Unit) { openBrowser.value = false }
        }
    }
}

/**
 * When URLUtil rejects the URL, this only shows a short toast; otherwise it starts the
 * intentForUrl intent once per entry into composition, and navigateUp runs when that activity
 * returns.
 */
@Composable
fun OpenURL(url: String, modifier: Modifier = Modifier, navigateUp: () -> Unit = {}) {
    val context = LocalContext.current
    Surface(modifier = modifier) {
        if (!URLUtil.isValidUrl(url)) {
            ToastManager.showToast(context, stringResource(R.string.error_unsupported_url), Toast.LENGTH_SHORT)
        } else {
            val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(), onResult = { navigateUp() })
            LaunchedEffect(Unit) { launcher.launch(intentForUrl(url)) }
        }
    }
}
