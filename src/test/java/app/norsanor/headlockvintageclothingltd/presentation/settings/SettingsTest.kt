/*
 * Tests the settings screen and account-menu rows that leave the app or change stored choices.
 * Links and mail are checked as intents through started, which drains the activities the
 * Robolectric shadow recorded. Each call therefore sees only what was started since the last one.
 * Country and language are read back from the data store, and the country also through a fresh
 * product fetch from the repository.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings

import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account menu is taller than the default 470dp screen. */
@Config(qualifiers = "h800dp")
class SettingsTest : AppTest() {

    @Test
    fun aPolicyOpensItsUrlAndExitStoreClearsTheStore() {
        val app = openSettings()
        compose.onNodeWithText("v2.5.4 (10105100)").assertExists()
        // Until the shop has loaded, a policy shows the unavailable dialog.
        val opened = mutableListOf<Intent>()
        // Each pass taps the policy, closes the unavailable dialog if it shows and collects
        // started intents. It stops once any activity was started, so the tap repeats until the
        // shop has loaded.
        waitUntil {
            compose.onNodeWithTag("settings_refundPolicy").performClick()
            if (compose.onAllNodesWithText("Refund policy unavailable").fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText("OK").performClick()
            opened += started(app)
            opened.isNotEmpty()
        }
        // single() also fails if the repeated taps started more than one activity.
        assertEquals("https://headlockvintageclothingltd.myshopify.com/policies/refund-policy", opened.single().dataString)

        // The task restarts once the stored data is cleared; here the old activity stays, with its store link.
        compose.onNodeWithText("Exit store").performClick()
        // Any started intent with the clear-task bit set passes; other flags on it are ignored.
        waitUntil { started(app).any { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 } }
    }

    @Test
    fun aCountryAndLanguageAreSavedAndUsedByLaterStorefrontCalls() {
        openSettings()
        compose.onNodeWithText("Country and language").performClick()
        waitFor("United Kingdom - GB")
        // The first tap opens the list from the current country and the second picks the new one.
        // Matching is by substring, as each row's text is longer than the name.
        compose.onNodeWithText("United Kingdom - GB", substring = true).performClick()
        compose.onNodeWithText("United States - US", substring = true).performClick()
        waitFor("$ - US Dollar")
        assertEquals("US", runBlocking { dataStore().getStoreCountry().first() })
        val products = graph<ProductRepository>("provideProductsRepositoryProvider")
        // The new country is checked again through a product fetch, whose variant price must come
        // in dollars. The `!!` fails the test when the result holds no data.
        val price = runBlocking { products.getProductById("gid://shopify/Product/1001", emptyMap()).data!! }.variants.first().price
        assertEquals("USD", price.currencyCode.toString())

        compose.onNodeWithText("English").performClick()
        waitFor("Español")
        compose.onNodeWithText("Español").performClick()
        // The saved value is polled, as it may be written after the tap returns, and it is
        // expected as the upper-case code.
        waitUntil { runBlocking { dataStore().storeLanguage.first() } == "ES" }
    }

    @Test
    fun contactUsMailsTheStoreAndManageSubscriptionsOpensItsLink() {
        val app = openStore()
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithText("Sign in").performClick()
        compose.onNodeWithText("Contact us").performClick()
        // Contact us works before sign-in, and single() requires that exactly one activity was
        // started.
        val mail = started(app).single()
        assertEquals(Intent.ACTION_SENDTO to "mailto:hello@headlockvintage.example", mail.action to mail.dataString)

        compose.onNodeWithTag("signIn_emailField").performTextInput(StandInServer.CUSTOMER_EMAIL)
        compose.onNodeWithTag("signIn_passwordField").performTextInput(StandInServer.CUSTOMER_PASSWORD)
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        waitFor("Alex Morgan")
        compose.onNodeWithText("Manage subscriptions").performClick()
        // The Manage subscriptions row is tapped after sign-in, and single() again requires
        // exactly one new activity.
        assertEquals("https://headlockvintageclothingltd.myshopify.com/apps/subscriptions", started(app).single().dataString)
    }

    private fun openSettings(): ActivityScenario<MainActivity> = openStore().also {
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor(hasText("Refund policy"))
    }

    /** The activities started since the last call, less the host's notification permission request. */
    private fun started(app: ActivityScenario<MainActivity>): List<Intent> {
        val started = mutableListOf<Intent>()
        // generateSequence stops at the first null, so every queued intent is taken off the
        // shadow's queue.
        app.onActivity { generateSequence { shadowOf(it).nextStartedActivity }.forEach(started::add) }
        return started.filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
    }

    private fun dataStore(): DataStoreManager = graph("provideDataStoreManagerProvider")
}
