/*
 * Drives the app's cart screen through Compose test calls, while lines are put in through
 * AddToCart and the cart is read back from server.carts. The first test changes a quantity,
 * removes a line and checks the checkout URL. It then shows that a cancelled checkout keeps the
 * cart, while a completed one empties it and queues one purchase event. The second test switches a
 * line's variant and swipes the line into the wishlist.
 */
package app.norsanor.cart

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import app.norsanor.domain.interactor.cart.AddToCart
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.room.AppDatabase
import app.norsanor.standin.StandInServer
import com.shopify.checkoutsheetkit.CheckoutSheetKitTestHook
import com.shopify.checkoutsheetkit.lifecycleevents.CartInfo
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.lifecycleevents.OrderDetails
import com.shopify.checkoutsheetkit.lifecycleevents.Price
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Runs on a screen 360 dp wide and 1000 dp tall.
 */
@Config(qualifiers = "w360dp-h1000dp")
class CartTest : AppTest() {

    @Test
    fun theCartsLinesChangeAndCheckoutClearsItOnlyWhenCompleted() {
        start("headlockvintageclothingltd://open?store=${StandInServer.CLIENT_ID}")
        waitFor("Free UK delivery", 60_000)
        // Lines are added through the use case from the app's graph, so the cart already holds
        // them when its tab is opened.
        val add = AddToCart(graph("provideCartRepositoryProvider"), graph("provideDataStoreManagerProvider"), graph("provideAnalyticsRepositoryProvider"))
        runBlocking {
            add("gid://shopify/ProductVariant/2001", quantity = 2, screenName = "test")
            add("gid://shopify/ProductVariant/2006", quantity = 1, screenName = "test")
        }
        compose.onNodeWithTag("tabBar_Cart", useUnmergedTree = true).performClick()
        waitFor("£200.00")

        compose.onNodeWithText("QTY: 2").performClick()
        compose.onNode(hasText("3") and hasAnyAncestor(isPopup())).performClick()
        // Raising the first line from 2 to 3 adds £65.00, so variant 2001 costs £65.00 and the
        // 2006 line costs £200.00 minus £130.00, which is £70.00.
        waitFor("£265.00")

        // Both lines are this jacket, so the second node with its title is taken; removing the
        // £70.00 line leaves 3 times £65.00, which is £195.00.
        compose.onAllNodesWithText("Washed Denim Trucker Jacket")[1].performTouchInput { swipeLeft() }
        waitFor("Remove Washed Denim Trucker Jacket?")
        compose.onNodeWithText("Yes").performClick()
        waitFor("£195.00")
        assertEquals(listOf(3), server.carts.values.single().let { it["lines"] as List<Map<String, Any?>> }.map { (it["quantity"] as Number).toInt() })

        // Checkout stays disabled until the single toggleable node on the screen is switched on.
        compose.onNodeWithText("Checkout").assertIsNotEnabled()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Checkout").performClick()
        waitUntil { CheckoutSheetKitTestHook.presentedUrl != null }
        val cart = server.carts.values.single()
        // The checkout URL is built from the shop domain and from the server cart's token and key.
        assertEquals("https://${StandInServer.SHOP_DOMAIN}/cart/c/${cart["token"]}?key=${cart["key"]}", CheckoutSheetKitTestHook.presentedUrl)
        // A cancelled checkout leaves the cart and its £195.00 total as they were.
        CheckoutSheetKitTestHook.cancel()
        waitFor("£195.00")
        compose.onNodeWithText("Checkout").performClick()
        waitUntil { CheckoutSheetKitTestHook.presentedUrl != null }
        CheckoutSheetKitTestHook.complete(CheckoutCompletedEvent(OrderDetails("gid://shopify/Order/1", CartInfo(emptyList(), Price()))))
        waitFor("Your cart is empty")
        // Waits until no node shows "3", so the old line's quantity has left the screen.
        waitUntil { compose.onAllNodes(hasText("3")).fetchSemanticsNodes().isEmpty() }
        val events = graph<AppDatabase>("provideAppDatabaseProvider").openHelper.readableDatabase
        // Exactly one purchase row is queued, by the completed checkout and not by the cancelled
        // one.
        waitUntil {
            events.query("SELECT event FROM analytics_events WHERE event = 'purchase'").use { it.count == 1 }
        }
    }

    @Test
    fun aLineChangesItsVariantAndMovesToTheWishlist() {
        start("headlockvintageclothingltd://open?store=${StandInServer.CLIENT_ID}")
        waitFor("Free UK delivery", 60_000)
        val add = AddToCart(graph("provideCartRepositoryProvider"), graph("provideDataStoreManagerProvider"), graph("provideAnalyticsRepositoryProvider"))
        runBlocking { add("gid://shopify/ProductVariant/2001", quantity = 1, screenName = "test") }
        compose.onNodeWithTag("tabBar_Cart", useUnmergedTree = true).performClick()
        waitFor("£65.00")

        compose.onNodeWithText("Indigo").performClick()
        compose.onNode(hasText("Black") and hasAnyAncestor(isPopup())).performClick()
        // Choosing Black moves the line to variant 2004 and its price to £70.00; the server cart
        // is polled until it holds that variant.
        waitFor("£70.00")
        waitUntil { server.carts.values.single().toString().contains("ProductVariant/2004") }

        // A right swipe moves the line to the wishlist, which leaves the cart empty.
        compose.onNodeWithText("Washed Denim Trucker Jacket").performTouchInput { swipeRight() }
        waitFor("Your cart is empty")
        compose.onNodeWithTag("tabBar_Wishlist", useUnmergedTree = true).performClick()
        waitFor("Washed Denim Trucker Jacket")
    }
}
