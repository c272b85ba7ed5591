/*
 * Exercises the Shop tab of a freshly opened store, using the ActivityScenario that openStore
 * returns to press back and to inspect started intents. One test walks the collection tree down to
 * a product list and backs out to the tab's top level. There it taps a link tile, which must fire
 * an ACTION_VIEW intent instead of opening a screen. The other test runs a search and leaves the
 * results. It then checks that the term comes back under Recent searches and that Clear removes
 * it.
 */
package app.norsanor.shop

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.norsanor.headlockvintageclothingltd.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ShopTest : AppTest() {

    @Test
    fun theCollectionTreeOpensGroupsSubCollectionsAndALinkTile() {
        val scenario = openStore()
        compose.onNodeWithContentDescription("Shop").performClick()
        waitFor("Clothing")
        compose.onNodeWithText("Clothing").performClick()
        waitFor("Jackets")
        // Jackets has its own sub-collections, so it opens them on their own screen.
        compose.onNodeWithText("Jackets").performClick()
        waitFor("Denim")
        compose.onNodeWithText("Denim").performClick()
        waitFor("Straight Leg Selvedge Jeans")
        // Two back presses leave the Denim product list and then the Jackets screen; after that
        // the About us tile is awaited.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("About us")
        compose.onNodeWithText("About us").performClick()
        scenario.onActivity {
            // Robolectric's shadow records the intent the tile started, without launching
            // anything, so its action and data can be asserted.
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://headlockvintageclothingltd.myshopify.com/pages/about-us", intent.dataString)
        }
    }

    @Test
    fun aSearchOpensItsResultsAndIsKeptUntilCleared() {
        val scenario = openStore()
        compose.onNodeWithContentDescription("Shop").performClick()
        waitFor(hasSetTextAction())
        // The search field is found by its set-text action, not by its text. It is tapped to take
        // focus, typed into, and submitted through its IME action.
        compose.onNode(hasSetTextAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("western")
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor("Denim Western Shirt")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor(hasSetTextAction())
        // Tapping the field again, with no input, is what shows the search history.
        compose.onNode(hasSetTextAction()).performClick()
        waitFor("Recent searches")
        waitFor(hasText("western"))
        compose.onNodeWithText("Clear").performClick()
        // The term must disappear from every node, not only from the history row, before the test
        // goes on.
        waitUntil { compose.onAllNodes(hasText("western")).fetchSemanticsNodes().isEmpty() }
        // Leaving the focused search field open past the test keeps the next test's paged lists
        // from showing under Robolectric, so the user leaves the tab.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Free UK delivery")
    }
}
