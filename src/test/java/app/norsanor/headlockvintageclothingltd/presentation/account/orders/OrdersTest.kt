package app.norsanor.headlockvintageclothingltd.presentation.account.orders

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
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
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithText("Sign in").performClick()
        compose.onNodeWithTag("signIn_emailField").performTextInput(StandInServer.CUSTOMER_EMAIL)
        compose.onNodeWithTag("signIn_passwordField").performTextInput(StandInServer.CUSTOMER_PASSWORD)
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        waitFor("Alex Morgan")
        compose.onNodeWithText("My orders").performClick()

        waitFor("Order number 1012")
        compose.onNodeWithText("Order date 01 Aug 2024").assertExists()
        compose.onNodeWithText("Order number 1012").performClick()
        app.onActivity {
            val status = "https://${StandInServer.SHOP_DOMAIN}/${StandInServer.SHOP_ID}/orders/" +
                UUID.nameUUIDFromBytes("1012".toByteArray()).toString().replace("-", "") + "/authenticate"
            assertEquals(status, shadowOf(it).nextStartedActivity.dataString)
        }

        // The eleventh and twelfth orders come with the second page.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Order number 1001"))
    }
}
