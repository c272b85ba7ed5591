/*
 * Tests the product page opened from the home page. It covers variant prices, adding to cart,
 * notify-me subscriptions, a required option, the image pager and full-size slider, sharing, the
 * info rows and selling plans. Tests start the app through a deep link carrying a store client id,
 * wait for the home page and tap a product card. openJacket also swipes the sheet's drag handle up
 * so the rows under the options can be reached. Outcomes are checked in the UI and in the carts
 * and subscriptions the server records.
 */
package app.norsanor.productdetail

import android.Manifest
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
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
        // Waits longer than other steps, since this covers the home page's first load.
        waitFor("Free UK delivery", 60_000)
        scrollHomeTo(hasText("Washed Denim Trucker Jacket"))
        compose.onNodeWithText("Washed Denim Trucker Jacket").performClick()
        waitFor("Colour")
        compose.onNodeWithContentDescription("Drag handle").performTouchInput { swipeUp() }
        compose.waitForIdle()
    }

    /** Scrolls the sheet's list to the row with the text and taps it. */
    private fun tapRow(text: String) {
        // The sheet's list is the scrollable node holding the Colour row. Scrolling throws while
        // the target row is not there yet, so it is retried.
        waitUntil { runCatching { compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Colour"))).performScrollToNode(hasText(text)) }.isSuccess }
        compose.onNodeWithText(text).performClick()
    }

    @Test
    fun aChosenVariantShowsItsPriceAndGoesToTheCart() {
        openJacket()
        // The first variant shows both £65.00 and £80.00, and choosing Black changes the price to
        // £70.00.
        waitFor("£65.00")
        waitFor("£80.00")
        compose.onNodeWithText("Black").performClick()
        waitFor("£70.00")
        compose.onNodeWithText("Add to cart").performClick()
        // The cart is checked on the server by the variant id in its lines.
        waitUntil { server.carts.values.any { it.toString().contains("ProductVariant/2004") } }
        waitFor("Free UK delivery")
        // The cart tab's count then reads 1.
        waitFor(hasText("1"))
    }

    @Test
    fun notifyMeSubscribesTheSoldOutVariantOnly() {
        shadowOf(ApplicationProvider.getApplicationContext<NorsaNorApplication>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openJacket()
        // One chip at a time: each choice changes the variant that the page holds when it is made.
        compose.onNodeWithText("Black").performClick()
        waitFor("£70.00")
        compose.onNodeWithText("M").performClick()
        waitFor("Notify me")
        // The device's player id is read before subscribing, since the server's only subscription
        // must carry it.
        val playerId = playerId()
        compose.onNodeWithText("Notify me").performClick()
        waitFor("Notification set")
        // The list comparison requires exactly one recorded subscription.
        assertEquals(listOf(playerId), server.subscriptions.map { it["device"] })
        // The subscription is also kept locally, looked up by the sold-out variant's id.
        assertNotNull(runBlocking { graph<SubscriptionRepository>("provideSubscriptionRepositoryProvider").getProduct("gid://shopify/ProductVariant/2005").first() })
        // An in-stock colour brings back Add to cart, and returning to Black shows the
        // subscription already set.
        compose.onNodeWithText("Indigo").performClick()
        waitFor("Add to cart")
        compose.onNodeWithText("Black").performClick()
        waitFor("Notification set")
    }

    @Test
    fun aRequiredOptionLeftUnselectedIsShownAndNothingIsAdded() {
        // The product this client id opens has an option that must be chosen before adding to
        // cart.
        openJacket(StandInServer.CLIENT_ID_BOOST)
        waitFor("Lining patch")
        compose.onNodeWithText("Add to cart").performClick()
        waitFor("Select an option to add to cart")
        compose.onNodeWithText("Select an option to add to cart").assertIsDisplayed()
        // An empty cart map shows nothing was sent to the server.
        assertEquals(emptyMap<String, Any?>(), server.carts)
        compose.onNodeWithText("Red").performClick()
        compose.onNodeWithText("Add to cart").performClick()
        // Once Red is chosen, the add goes through with variant 2001.
        waitUntil { server.carts.values.any { it.toString().contains("ProductVariant/2001") } }
        waitFor("Free UK delivery")
    }

    @Test
    fun theImagesSlideAndOpenFullSizeAndShareSendsTheProductUrl() {
        val app = start("headlockvintageclothingltd://open?store=${StandInServer.CLIENT_ID}")
        waitFor("Free UK delivery", 60_000)
        scrollHomeTo(hasText("Washed Denim Trucker Jacket"))
        compose.onNodeWithText("Washed Denim Trucker Jacket").performClick()
        waitFor("Colour")
        val back = hasTestTag("productDetails_backButtonTop")
        // The share control is matched as the clickable sibling of the top back button that is
        // neither that button nor the image pager.
        compose.onNode(hasClickAction() and hasAnySibling(back) and !back and !hasAnyDescendant(hasContentDescription("product image")), useUnmergedTree = true).performClick()
        waitUntil {
            var shared: Intent? = null
            // Peeking leaves the intent queued, so the loop can poll and the intent can still be
            // taken below.
            app.onActivity { shared = shadowOf(it).peekNextStartedActivity() }
            shared?.action == Intent.ACTION_CHOOSER
        }
        app.onActivity {
            // The chooser wraps the send intent in EXTRA_INTENT, whose text must be the product's
            // URL on the shop domain.
            val send = shadowOf(it).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://${StandInServer.SHOP_DOMAIN}/products/washed-denim-trucker-jacket", send.getStringExtra(Intent.EXTRA_TEXT))
        }
        val pager = SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft) and hasAnyDescendant(hasContentDescription("product image"))
        // The pager reports three columns, one page per product image.
        assertEquals(3, compose.onNode(pager, useUnmergedTree = true).fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].columnCount)
        compose.onNode(pager, useUnmergedTree = true).performTouchInput { swipeLeft() }
        // An offset above zero shows the swipe moved past the first image.
        waitUntil { pageOffset(pager) > 0f }
        compose.onNode(hasClickAction() and hasAnyDescendant(pager), useUnmergedTree = true).performClick()
        val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft) and !hasAnyDescendant(hasContentDescription("product image"))
        // The full-size view counts as open once the Colour row is gone and the slider, a pager
        // without product-image descriptions, shows the page already reached.
        waitUntil { compose.onAllNodesWithText("Colour").fetchSemanticsNodes().isEmpty() && pageOffset(slider) > 0f }
        // Zoomed in by a double tap, a swipe pans the image and leaves the page where it is.
        val offset = pageOffset(slider)
        compose.onNode(slider, useUnmergedTree = true).performTouchInput { doubleClick() }
        compose.onNode(slider, useUnmergedTree = true).performTouchInput { swipeRight() }
        compose.waitForIdle()
        assertEquals(offset, pageOffset(slider))
        // The slider's clickable sibling closes the full-size view and returns to the product
        // page.
        compose.onNode(hasClickAction() and hasAnySibling(slider), useUnmergedTree = true).performClick()
        waitFor("Colour")
    }

    /** The scroll offset of the one pager the matcher finds, or -1 while there is none. */
    private fun pageOffset(pager: SemanticsMatcher) = compose.onAllNodes(pager, useUnmergedTree = true).fetchSemanticsNodes()
        .singleOrNull()?.config?.get(SemanticsProperties.HorizontalScrollAxisRange)?.value?.invoke() ?: -1f

    @Test
    fun theInfoRowsOpenTheDescriptionTheMetafieldThePageTheLinkAndARecommendation() {
        val app = openJacket()
        // No row is tapped until the list can be scrolled to its recommendation row.
        waitUntil { runCatching { compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Colour"))).performScrollToNode(hasText("You may also like")) }.isSuccess }
        // Each row opens its own screen, and back returns to the sheet before the next row.
        tapRow("Description")
        waitFor("A soft, sun-faded trucker jacket")
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tapRow("Material")
        waitFor("100% cotton denim")
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tapRow("Size guide")
        waitFor("36in chest")
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // A page that is gone says so rather than staying blank.
        server.delete("Page")
        tapRow("Size guide")
        waitFor("An unexpected error occurred. Please try again.")
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tapRow("Delivery and returns")
        // The row starts an activity for the policy URL. The loop peeks until that URL is queued.
        waitUntil {
            var url: String? = null
            app.onActivity { url = shadowOf(it).peekNextStartedActivity()?.dataString }
            url == "https://${StandInServer.SHOP_DOMAIN}/policies/refund-policy"
        }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // A recommendation opens that product's own page, with its option and price.
        tapRow("Straight Leg Selvedge Jeans")
        waitFor("Waist")
        waitFor("£45.00")
    }

    @Test
    fun aChosenSellingPlanGoesWithTheCartLine() {
        start("headlockvintageclothingltd://open?store=${StandInServer.CLIENT_ID}")
        waitFor("Free UK delivery", 60_000)
        scrollHomeTo(hasText("Accessories"))
        // Taps the image in the featured collection's card tagged with index 2.
        compose.onNode(hasTestTag("SLImage") and hasAnyAncestor(hasTestTag("homepage_featuredCollectionList_product_2"))).performClick()
        waitFor("Vintage Tee Box")
        compose.onNodeWithText("Vintage Tee Box").performClick()
        waitFor("One time payment")
        compose.onNodeWithContentDescription("Drag handle").performTouchInput { swipeUp() }
        // Selects the choice beside Subscribe and save that is not yet selected, which brings up
        // the plan's text.
        compose.onNode(isNotSelected() and hasAnySibling(hasText("Subscribe and save"))).performClick()
        waitFor("Delivery every month, 10% off")
        // This excludes any Add to cart inside a scrollable list, so only one node matches.
        compose.onNode(hasText("Add to cart") and !hasAnyAncestor(hasScrollToNodeAction())).performClick()
        // The server's cart must carry the selling plan's id.
        waitUntil { server.carts.values.any { it.toString().contains("SellingPlan/9001") } }
        // The product sheet is gone once the cart has been taken.
        waitUntil { compose.onAllNodesWithText("One time payment").fetchSemanticsNodes().isEmpty() }
    }
}
