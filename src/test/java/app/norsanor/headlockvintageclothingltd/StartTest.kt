package app.norsanor.headlockvintageclothingltd

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.standin.StandInServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule(order = 0)
    val server = StandInServer.rule

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun start(link: String? = null) = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply {
            link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
        }
    )

    private fun waitForText(text: String) = try {
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    @Test
    fun firstStartShowsTheWelcomeScreen() {
        start()
        waitForText("Welcome")
        compose.onNodeWithText("Please scan qr code").assertExists()
    }

    @Test
    fun theStoreLinkConnectsTheDemoStoreAndShowsItsHomePage() {
        start("headlockvintageclothingltd://open?store=${StandInServer.CLIENT_ID}")
        waitForText("Free UK delivery on orders over £50")
        compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("The jacket edit"))
        compose.onNodeWithContentDescription("Shop").assertExists()
    }

    @Test
    fun anUnknownStoreShowsTheError() {
        start("headlockvintageclothingltd://open?store=no-such-store")
        waitForText("An unexpected error occurred. Please try again.")
    }
}
