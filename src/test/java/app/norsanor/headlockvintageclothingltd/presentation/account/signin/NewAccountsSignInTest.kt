/*
 * Signs in through new customer accounts and checks what follows in the UI, the data store and the
 * server's customer records. The WebView cannot run the sign-in page here, so
 * signInThroughNewAccounts finds the WebView in the activity's view tree and checks the authorize
 * URL it loaded. It then requests that URL itself without following redirects and reads the
 * Location header. Finally it gives that redirect to the app's WebViewClient as if the page had
 * ended on it.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * New customer accounts: the WebView can't run the sign-in page here, so the test reads the URL the
 * app loads and hands its WebViewClient the redirect that the page would end with.
 */
@Config(qualifiers = "h800dp")
class NewAccountsSignInTest : AppTest() {

    @Test
    fun theAuthorizeRedirectsCodeIsExchangedAndTheAccountShowsTheCustomer() {
        signInThroughNewAccounts()
        waitFor("Alex Morgan")
        // The `!!` fails the test on a missing refresh token, and the assertion then requires it
        // to be non-empty.
        assertTrue(runBlocking { dataStore().getRefreshToken() }!!.isNotEmpty())
    }

    @Test
    fun namesAreSavedThroughTheCustomerAccountApiAndOrdersListed() {
        val app = signInThroughNewAccounts()
        waitFor("Alex Morgan")
        compose.onNodeWithText("My details").performClick()
        waitFor(StandInServer.CUSTOMER_EMAIL)
        compose.onNodeWithTag("account_myDetails_firstNameField").performTextReplacement("Alexandra")
        compose.onNodeWithText("Update details").performClick()
        waitFor("Successfully updated details")
        // Reading the server's own record shows the new name reached the server, not just the
        // form. single() also fails if the id matches more than one customer.
        assertEquals("Alexandra", server.customers.single { it["id"] == StandInServer.CUSTOMER_ID }["firstName"])

        compose.onNodeWithText("OK").performClick()
        // OK closes the success dialog, and back leaves My details so the account menu's My orders
        // row can be tapped.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("My orders").performClick()
        waitFor("Order number 1012")
    }

    private fun dataStore(): DataStoreManager = graph("provideDataStoreManagerProvider")

    private fun signInThroughNewAccounts(): ActivityScenario<MainActivity> = openStore(StandInServer.CLIENT_ID_NEW_ACCOUNTS).also { app ->
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithText("Sign in").performClick()
        // The sign-in screen must finish composing before its view tree is searched, or
        // findWebView returns null and the `!!` throws.
        compose.waitForIdle()
        lateinit var webView: WebView
        app.onActivity { webView = it.window.decorView.findWebView()!! }
        val authorize = shadowOf(webView).lastLoadedUrl
        // The query-less URL and the state parameter are compared as one pair, so a failure shows
        // both.
        assertEquals(
            "https://shopify.com/${StandInServer.SHOP_ID}/auth/oauth/authorize" to "now",
            Uri.parse(authorize).buildUpon().clearQuery().toString() to Uri.parse(authorize).getQueryParameter("state")
        )
        // The sign-in service ends on a redirect to the app's URI with the code.
        val redirect = (URL(authorize).openConnection() as HttpURLConnection).run {
            // Redirects stay off so the first response's Location header can be read instead of
            // the target being fetched.
            instanceFollowRedirects = false
            getHeaderField("Location").also { disconnect() }
        }
        // A true result shows the client handled the redirect itself rather than letting the
        // WebView load it.
        app.onActivity { assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(Uri.parse(redirect)))) }
    }

    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null.
     */
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
