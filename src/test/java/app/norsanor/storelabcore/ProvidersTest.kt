/*
 * Each test opens the store for one StandInServer client id and runs shared flows over the
 * providers that id selects. filterJackets narrows the jackets collection to XL through the filter
 * sheet. openJacketReviews shows a jacket's reviews. rewards signs in and opens My rewards. The
 * same flows therefore run over different integrations.
 */
package app.norsanor.storelabcore

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.standin.StandInServer
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Each store's integration providers through the screens that show them, from MainActivity: the
 * collection filtered, the product's reviews and the customer's rewards. The screen is taller than
 * Robolectric's default, so that the account menu's rows all show beside the subscriptions row.
 */
@Config(qualifiers = "h720dp")
class ProvidersTest : AppTest() {

    /**
     * True when the cell tagged with this index holds the text, either itself or in any
     * descendant. This works whether or not the text is merged into the cell's semantics.
     */
    private fun cellShows(index: Int, text: String) =
        compose.onAllNodes(hasTestTag("ProductListItem$index") and (hasText(text) or hasAnyDescendant(hasText(text)))).fetchSemanticsNodes().isNotEmpty()

    /** The jackets filtered to size XL, of which there is one. */
    private fun filterJackets() {
        compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("Shop jackets"))
        compose.onNodeWithText("Shop jackets").performClick()
        waitFor("Washed Denim Trucker Jacket")
        compose.onNodeWithContentDescription("Filter").performClick()
        waitFor("Size")
        compose.onNodeWithText("Size").performClick()
        // The label carries the count, so this wait also checks that XL matches one jacket.
        waitFor("XL (1)")
        compose.onNodeWithText("XL (1)").performClick()
        compose.onNodeWithText("Apply filters (1)").performClick()
        // The corduroy jacket must be the first cell and no second cell may exist, so the list
        // holds exactly one product.
        waitUntil { cellShows(0, "Corduroy Work Jacket") && compose.onAllNodes(hasTestTag("ProductListItem1")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Back").performClick()
    }

    private fun rewards() {
        signIn()
        compose.onNodeWithText("My rewards").performClick()
        // 1250 is the customer's starting balance; the wait checks it shows before looking for the
        // reward.
        waitFor("1250")
        waitFor("Free wool beanie")
    }

    @Test
    fun boostFilters() {
        openStore(StandInServer.CLIENT_ID_BOOST)
        filterJackets()
    }

    @Test
    fun searchaniseFiltersStampedReviews() {
        openStore(StandInServer.CLIENT_ID_SEARCHANISE)
        filterJackets()
        openJacketReviews()
    }

    @Test
    fun smartFiltersTrustpilotReviews() {
        openStore(StandInServer.CLIENT_ID_SMART)
        filterJackets()
        openJacketReviews()
    }

    @Test
    fun loyaltyLionRewards() {
        openStore(StandInServer.CLIENT_ID_SMART)
        rewards()
    }

    @Test
    fun stampedRewards() {
        openStore(StandInServer.CLIENT_ID_SEARCHANISE)
        rewards()
    }

    @Test
    fun yotpoRewards() {
        openStore(StandInServer.CLIENT_ID_YOTPO)
        rewards()
    }
}
