package app.norsanor.headlockvintageclothingltd

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun firstStartShowsTheWelcomeScreen() {
        start()
        waitFor("Welcome")
        compose.onNodeWithText("Please scan qr code").assertExists()
    }

    @Test
    fun theStoreLinkConnectsTheDemoStoreAndShowsItsHomePage() {
        openStore()
        compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("The jacket edit"))
        compose.onNodeWithContentDescription("Shop").assertExists()
    }

    @Test
    fun anUnknownStoreShowsTheError() {
        start("headlockvintageclothingltd://open?store=no-such-store")
        waitFor("An unexpected error occurred. Please try again.")
    }
}
