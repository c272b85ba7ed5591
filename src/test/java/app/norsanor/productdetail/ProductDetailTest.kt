package app.norsanor.productdetail

import android.Manifest
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.NorsaNorApplication
import app.norsanor.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h1000dp")
class ProductDetailTest : AppTest() {

    /** Taps the trucker jacket's card on the demo store's home page and waits for its page. */
    private fun openJacket(clientId: String = StandInServer.CLIENT_ID) = start("headlockvintageclothingltd://open?store=$clientId").also {
        waitFor("Free UK delivery", 60_000)
        waitUntil { runCatching { compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("Washed Denim Trucker Jacket")) }.isSuccess }
        compose.onNodeWithText("Washed Denim Trucker Jacket").performClick()
        waitFor("Colour")
        compose.onNodeWithContentDescription("Drag handle").performTouchInput { swipeUp() }
        compose.waitForIdle()
    }

    /** Scrolls the sheet's list to the row with the text and taps it. */
    private fun tapRow(text: String) {
        waitUntil { runCatching { compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Colour"))).performScrollToNode(hasText(text)) }.isSuccess }
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun aChosenVariantShowsItsPriceAndGoesToTheCart() {
        openJacket()
        waitFor("£65.00")
        waitFor("£80.00")
        compose.onNodeWithText("Black").performClick()
        waitFor("£70.00")
        compose.onNodeWithText("Add to cart").performClick()
        waitUntil { server.carts.values.any { it.toString().contains("ProductVariant/2004") } }
        waitFor("Free UK delivery")
        waitFor(hasText("1"))
    }

    @Test
    fun notifyMeSubscribesTheSoldOutVariantOnly() {
        shadowOf(ApplicationProvider.getApplicationContext<NorsaNorApplication>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { graph<DataStoreManager>("provideDataStoreManagerProvider").setOneSignalPlayerId("player-1") }
        openJacket()
        compose.onNodeWithText("M").performClick()
        compose.onNodeWithText("Black").performClick()
        waitFor("Notify me")
        compose.onNodeWithText("Notify me").performClick()
        waitFor("Notification set")
        assertEquals(listOf("player-1"), server.subscriptions.map { it["device"] })
        assertNotNull(runBlocking { graph<SubscriptionRepository>("provideSubscriptionRepositoryProvider").getProduct("gid://shopify/ProductVariant/2005").first() })
        compose.onNodeWithText("Indigo").performClick()
        waitFor("Add to cart")
        compose.onNodeWithText("Black").performClick()
        waitFor("Notification set")
    }

    @Test
    fun aRequiredOptionLeftUnselectedIsShownAndNothingIsAdded() {
        openJacket(StandInServer.CLIENT_ID_BOOST)
        waitFor("Lining patch")
        compose.onNodeWithText("Add to cart").performClick()
        waitFor("Select an option to add to cart")
        compose.onNodeWithText("Select an option to add to cart").assertIsDisplayed()
        assertEquals(emptyMap<String, Any?>(), server.carts)
        compose.onNodeWithText("Red").performClick()
        compose.onNodeWithText("Add to cart").performClick()
        waitUntil { server.carts.values.any { it.toString().contains("ProductVariant/2001") } }
    }

    @Test
    fun theInfoRowsOpenTheDescriptionThePageAndTheLink() {
        val app = openJacket()
        waitUntil { runCatching { compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Colour"))).performScrollToNode(hasText("You may also like")) }.isSuccess }
        tapRow("Description")
        waitFor("A soft, sun-faded trucker jacket")
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tapRow("Size guide")
        waitFor("36in chest")
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tapRow("Delivery and returns")
        waitUntil {
            var url: String? = null
            app.onActivity { url = shadowOf(it).peekNextStartedActivity()?.dataString }
            url == "https://${StandInServer.SHOP_DOMAIN}/policies/refund-policy"
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(provider: String): T {
        val component = ApplicationProvider.getApplicationContext<NorsaNorApplication>().generatedComponent()
        val field = component.javaClass.getDeclaredField(provider).apply { isAccessible = true }
        val instance = field.get(component)
        return instance.javaClass.getMethod("get").invoke(instance) as T
    }
}
