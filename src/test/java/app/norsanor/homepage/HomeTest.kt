package app.norsanor.homepage

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import app.norsanor.headlockvintageclothingltd.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    private fun scrollTo(text: String) = scrollHomeTo(hasText(text, substring = true))

    private fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    private fun absent(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()

    /** Changes the footer's message of the homepage that the stand-in serves. */
    @Suppress("UNCHECKED_CAST")
    private fun serveFooter(text: String) {
        val state = ClassLoader.getSystemClassLoader().loadClass("app.norsanor.standin.Server").getMethod("start").invoke(null) as Map<String, Any?>
        synchronized(state) { (((state["service"] as Map<String, Any?>)["homepage"] as Map<String, Any?>)["message"] as MutableMap<String, Any?>)["text"] = text }
    }

    @Test
    fun theHomePageShowsItsCellsAndAProductCellOpensItsProduct() {
        val scenario = openStore()
        // The slideshow pages through its two images on its own, with a dot for each.
        val slideshow = compose.onNodeWithTag("HomePageList").onChildren().onFirst().onChildren()
        slideshow[0].assert(SemanticsMatcher("two pages") { it.config[SemanticsProperties.CollectionInfo].columnCount == 2 })
        slideshow[1].onChildren().assertCountEquals(2)
        waitUntil(15_000) { slideshow[0].fetchSemanticsNode().config[SemanticsProperties.HorizontalScrollAxisRange].value() > 0f }
        for (text in listOf("The jacket edit", "Shop jackets", "Corduroy Work Jacket", "Shop by category", "Accessories", "Our story")) scrollTo(text)
        // Each button of the image with text runs its own action.
        scrollTo("Use code VINTAGE10")
        tap("Use code VINTAGE10")
        compose.waitForIdle()
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        scenario.onActivity { assertEquals("VINTAGE10", it.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text) }
        // The footer's message opens its collection.
        tap("Free UK delivery on orders over £50")
        waitFor(hasContentDescription("Sort"))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scrollTo("Washed Denim Trucker Jacket")
        tap("Washed Denim Trucker Jacket")
        waitFor("Add to cart")
        compose.onNode(hasText("Add to cart") and !hasAnyAncestor(hasScrollToNodeAction())).performClick()
        // The app closes the product page itself once it has taken the server's cart.
        waitFor("Free UK delivery")
        // The cart's tab shows how many lines the cart holds.
        waitFor(hasContentDescription("Cart") and hasText("1"))
        // The product just seen fills the recently viewed cell, which shows nothing while empty.
        scrollTo("Recently viewed")
        // The video cell shows its thumbnail while the player buffers.
        scrollHomeTo(hasContentDescription("video thumbnail"))
    }

    @Test
    fun pullingDownReloadsTheHomePageAndTheOfflineNoticeFollowsTheNetwork() {
        val scenario = openStore()
        serveFooter("Winter sale now on")
        compose.onNodeWithTag("HomePageList").performTouchInput { swipeDown() }
        waitFor("Winter sale now on")
        waitUntil { compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }

        // The monitor listens to the network callbacks: losing the last network shows the notice,
        // one coming back takes it away.
        val network = ShadowNetwork.newInstance(1)
        val callbacks = { shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)).networkCallbacks }
        scenario.onActivity { callbacks().forEach { it.onAvailable(network); it.onLost(network) } }
        waitFor("You aren’t connected to the internet")
        scenario.onActivity { callbacks().forEach { it.onAvailable(network) } }
        waitUntil { absent("⚠️ You aren’t connected to the internet") }
    }

    @Test
    fun eachBlogCellOpensItsOwnArticlesAndAnArticle() {
        val scenario = openStore()
        scrollTo("From the journal")
        waitFor("Caring for vintage denim")
        // The journal holds more articles than its cell shows, so its header offers them all.
        compose.onAllNodesWithText("View all").onLast().performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Caring for vintage denim")
        assertTrue(absent("Mending a torn pocket"))
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Spring lookbook"))
        tap("Spring lookbook")
        waitFor("Light denim, corduroy and a lot of layering.")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scrollTo("Mending a torn pocket")
        tap("Mending a torn pocket")
        // The parser numbers an ordered list and bullets an unordered one.
        waitFor("1. Unpick the lining")
        waitFor("3. Stitch it closed")
        waitFor("\u2022 Use a cotton thread")
        // An article that is gone says so rather than loading for ever.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        server.delete("Article")
        scrollTo("Caring for vintage denim")
        tap("Caring for vintage denim")
        waitFor("An unexpected error occurred. Please try again.")
    }

    @Test
    fun aBlogCellWhoseBlogIsGoneSaysSo() {
        openStore()
        server.delete("Blog", "Article")
        scrollTo("From the journal")
        waitFor("An unexpected error occurred. Please try again.")
    }

    @Test
    fun aSignedInCustomerGetsProductsThatGoWithTheLastOrder() {
        openStore()
        signIn()
        compose.onNodeWithContentDescription("Home").performClick()
        scrollTo("Goes with your last order")
    }
}
