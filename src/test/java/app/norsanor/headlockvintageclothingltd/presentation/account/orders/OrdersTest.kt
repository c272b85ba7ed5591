/*
 * Signs the demo customer in and opens My orders, then checks an order card's number and date,
 * that tapping the card starts an activity for the order's status URL, and that a second page of
 * orders loads on scroll. The expected URL is rebuilt from the StandInServer's shop domain and
 * shop id, plus a name-based UUID of the order number with its hyphens removed.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.orders

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.standin.StandInServer
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account menu is taller than the default 470dp screen. */
@Config(qualifiers = "h800dp")
class OrdersTest : AppTest() {

    @Test
    fun orderCardsShowNumberAndDateAndOpenTheirStatusUrl() {
        val app = openStore()
        signIn()
        compose.onNodeWithText("My orders").performClick()

        // The first page is shown once order 1012 appears.
        waitFor("Order number 1012")
        compose.onNodeWithText("Order date 01 Aug 2024").assertExists()
        compose.onNodeWithText("Order number 1012").performClick()
        app.onActivity {
            // nameUUIDFromBytes returns the same UUID for the same bytes, so the URL for order
            // 1012 can be rebuilt here exactly.
            val status = "https://${StandInServer.SHOP_DOMAIN}/${StandInServer.SHOP_ID}/orders/" +
                UUID.nameUUIDFromBytes("1012".toByteArray()).toString().replace("-", "") + "/authenticate"
            // nextStartedActivity is the intent the card's tap started.
            assertEquals(status, shadowOf(it).nextStartedActivity.dataString)
        }

        // The eleventh and twelfth orders come with the second page, once it has arrived.
        waitUntil { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Order number 1001")) }.isSuccess }
    }
}
