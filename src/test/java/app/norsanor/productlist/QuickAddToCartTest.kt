/*
 * Drives quick add from the home screen of the StandInServer.CLIENT_ID store. The test scrolls to
 * Accessories and taps the image inside the card tagged homepage_featuredCollectionList_product_2,
 * then adds the Wool Beanie. It then checks three things in order: the server's carts hold variant
 * 2051, a text "1" shows, and no Processing label is left.
 */
package app.norsanor.productlist

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.standin.StandInServer
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h1000dp")
class QuickAddToCartTest : AppTest() {

    @Test
    fun aProductCardsQuickAddPutsItInTheCart() {
        start("headlockvintageclothingltd://open?store=${StandInServer.CLIENT_ID}")
        waitFor("Free UK delivery", 60_000)
        scrollHomeTo(hasText("Accessories"))
        compose.onNode(hasTestTag("SLImage") and hasAnyAncestor(hasTestTag("homepage_featuredCollectionList_product_2"))).performClick()
        waitFor("Wool Beanie")
        compose.onNodeWithText("Add to cart").performClick()
        // The cart is checked on the server first, by searching each stored cart's text for the
        // variant id; only then is the UI awaited.
        waitUntil { server.carts.values.any { it.toString().contains("ProductVariant/2051") } }
        waitFor(hasText("1"))
        waitUntil { compose.onAllNodesWithText("Processing").fetchSemanticsNodes().isEmpty() }
    }
}
