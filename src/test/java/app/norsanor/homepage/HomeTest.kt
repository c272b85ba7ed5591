package app.norsanor.homepage

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import app.norsanor.headlockvintageclothingltd.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    private fun scrollTo(text: String) = waitUntil {
        runCatching { compose.onNodeWithTag("HomePageList").performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    private fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    private fun absent(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()

    @Test
    fun theHomePageShowsItsCellsAndAProductCellOpensItsProduct() {
        val scenario = openStore()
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
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The product just seen fills the recently viewed cell, which shows nothing while empty.
        scrollTo("Recently viewed")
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
    }
}
