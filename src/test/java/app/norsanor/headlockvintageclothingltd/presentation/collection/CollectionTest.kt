/*
 * Tests a collection's product grid: sorting by price, filtering by brand and by price range, and,
 * for a store without filters, paging to the end. cell matches a grid cell by its index tag, so
 * the checks cover order as well as presence. waitUntil polls it because the grid reloads after
 * each sort or filter change.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import app.norsanor.headlockvintageclothingltd.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionTest : AppTest() {

    /** Whether the grid's cell at the index shows all the texts. */
    private fun cell(index: Int, vararg texts: String) = compose.onAllNodes(
        hasTestTag("ProductListItem$index") and texts.map { hasText(it) or hasAnyDescendant(hasText(it)) }.reduce { a, b -> a and b }
    ).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aCollectionSortsAndFiltersItsProducts() {
        openStore()
        compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("Shop jackets"))
        compose.onNodeWithText("Shop jackets").performClick()
        waitFor("Corduroy Work Jacket")
        compose.onNodeWithContentDescription("Sort").performClick()
        compose.onNodeWithText("Price low to high").performClick()
        // Low to high, the £55.00 jacket comes before the £65.00 one; high to low, the £120.00
        // bomber leads.
        waitUntil { cell(0, "Corduroy Work Jacket", "£55.00") && cell(1, "Washed Denim Trucker Jacket", "£65.00") }
        compose.onNodeWithContentDescription("Sort").performClick()
        compose.onNodeWithText("Price high to low").performClick()
        waitUntil { cell(0, "Suede Bomber Jacket", "£120.00") && cell(1, "Washed Denim Trucker Jacket", "£65.00") }

        compose.onNodeWithContentDescription("Filter").performClick()
        waitFor("Brand")
        compose.onNodeWithText("Brand").performClick()
        // The bracketed numbers are how many of the collection's products carry each brand. The
        // apply button counts the chosen filters.
        waitFor("Northern Leather Co (1)")
        compose.onNodeWithText("Headlock Vintage (2)").assertExists()
        compose.onNodeWithText("Northern Leather Co (1)").performClick()
        compose.onNodeWithText("Apply filters (1)").performClick()
        // One brand product is left, so the second cell must not exist.
        waitUntil { cell(0, "Suede Bomber Jacket") && !cell(1, "Washed Denim Trucker Jacket") }
        assertTrue(compose.onAllNodes(hasTestTag("ProductListItem1")).fetchSemanticsNodes().isEmpty())

        // "Clear all" drops the brand; the price slider's upper end leaves out what costs more.
        compose.onNodeWithContentDescription("Filter").performClick()
        waitFor("Clear all")
        compose.onNodeWithText("Clear all").performClick()
        waitFor("Apply filters (0)")
        compose.onNodeWithText("Apply filters (0)").performClick()
        waitUntil { cell(0, "Suede Bomber Jacket") && cell(1, "Washed Denim Trucker Jacket") }
        compose.onNodeWithContentDescription("Filter").performClick()
        waitFor("Price")
        compose.onNodeWithText("Price").performClick()
        // The price filter has two sliders, so the wait needs more than one before index 1, taken
        // as the upper end, is used.
        waitUntil { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).fetchSemanticsNodes().size > 1 }
        // An upper end of 100 leaves out the £120.00 bomber, leaving the £65.00 and £55.00 jackets
        // in high-to-low order.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[1].performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        waitFor("£0 - £100")
        compose.onNodeWithText("Apply filters (1)").performClick()
        waitUntil { cell(0, "Washed Denim Trucker Jacket") && cell(1, "Corduroy Work Jacket") }
    }

    /**
     * Without a filters integration the list pages through the Storefront API, and ends after its
     * last page instead of starting again.
     */
    @Test
    fun aStoreWithoutFiltersListsACollectionToItsEndOnce() {
        openStore("headlockvintageclothingltd-plain")
        scrollHomeTo(hasText("Shop jackets"))
        compose.onNodeWithText("Shop jackets").performClick()
        waitFor("Corduroy Work Jacket")
        // performScrollToNode throws until the item count can be reached, so runCatching turns
        // each failure into another poll.
        waitUntil { runCatching { compose.onNodeWithTag("ProductList").performScrollToNode(hasText("3 items")) }.isSuccess }
        // The fixed pause gives any further page request time to run before the list is checked.
        Thread.sleep(2_000)
        compose.waitForIdle()
        compose.onNodeWithText("3 items").assertExists()
        // Three products fill indexes 0 to 2, so a cell tagged 3 would mean the list had started
        // again.
        assertTrue(compose.onAllNodes(hasTestTag("ProductListItem3")).fetchSemanticsNodes().isEmpty())
    }
}
