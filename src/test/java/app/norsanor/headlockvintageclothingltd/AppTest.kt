package app.norsanor.headlockvintageclothingltd

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.standin.StandInServer
import com.onesignal.OneSignal
import java.time.Duration
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs MainActivity against the stand-in server, the way a user opens the app: as a launcher does,
 * or through a deep link.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Runs the main looper's queued tasks once the screen is disposed: dropped, they would leave the
     * UI dispatcher that paging uses waiting for ever in the next test.
     */
    @get:Rule(order = -1)
    val settle = object : ExternalResource() {
        override fun after() = shadowOf(Looper.getMainLooper()).idle()
    }

    @get:Rule(order = 0)
    val server = StandInServer.rule

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    fun start(link: String? = null): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply {
            link?.let { action = Intent.ACTION_VIEW; data = Uri.parse(it) }
        }
    )

    /**
     * Connects a store through its link, as its QR code does, and waits for its home page.
     */
    fun openStore(clientId: String = StandInServer.CLIENT_ID): ActivityScenario<MainActivity> =
        start("headlockvintageclothingltd://open?store=$clientId").also { waitFor("Free UK delivery") }

    /**
     * Waits until a node with the text shows; on a timeout the screen's tree is printed.
     */
    fun waitFor(text: String, timeoutMillis: Long = 30_000) =
        waitUntil(timeoutMillis) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    fun waitFor(matcher: SemanticsMatcher, timeoutMillis: Long = 30_000) =
        waitUntil(timeoutMillis) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    fun waitUntil(timeoutMillis: Long = 30_000, condition: () -> Boolean) = try {
        compose.waitUntil(timeoutMillis, condition)
    } catch (e: Throwable) {
        println(compose.onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    /** Scrolls the home page until a node that matches is composed. */
    fun scrollHomeTo(matcher: SemanticsMatcher) =
        waitUntil { runCatching { compose.onNodeWithTag("HomePageList").performScrollToNode(matcher) }.isSuccess }

    /** Opens the trucker jacket from the home page and its reviews from the product page's row. */
    fun openJacketReviews() {
        scrollHomeTo(hasText("Washed Denim Trucker Jacket"))
        compose.onNodeWithText("Washed Denim Trucker Jacket").performClick()
        waitFor("Product reviews")
        compose.onNodeWithContentDescription("Drag handle").performTouchInput { swipeUp() }
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Colour"))).performScrollToNode(hasText("Product reviews"))
        compose.onNodeWithText("Product reviews").performClick()
        waitFor("Exactly the wash I wanted, and the buttons are lovely.")
    }

    /** Signs the demo customer in from the Account tab and waits for the account screen. */
    fun signIn() {
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithText("Sign in").performClick()
        compose.onNodeWithTag("signIn_emailField").performTextInput(StandInServer.CUSTOMER_EMAIL)
        compose.onNodeWithTag("signIn_passwordField").performTextInput(StandInServer.CUSTOMER_PASSWORD)
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        waitFor("Alex Morgan")
    }

    /**
     * The player id that the push service gave this device, once OneSignal has registered it: its
     * sync waits 5 s of the device's clock, which runs here as the main looper is idled.
     */
    fun playerId(): String {
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); OneSignal.getDeviceState()?.userId != null }
        return OneSignal.getDeviceState()!!.userId
    }

    companion object {
        /** A singleton of the app's component, by the name of its provider field. */
        @Suppress("UNCHECKED_CAST")
        fun <T> graph(provider: String): T {
            val component = ApplicationProvider.getApplicationContext<NorsaNorApplication>().generatedComponent()
            val field = component.javaClass.getDeclaredField(provider).apply { isAccessible = true }
            val instance = field.get(component)
            return instance.javaClass.getMethod("get").invoke(instance) as T
        }
    }
}
