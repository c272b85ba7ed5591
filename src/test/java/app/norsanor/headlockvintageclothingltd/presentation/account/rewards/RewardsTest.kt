/*
 * Covers the rewards screen of the store connected as StandInServer.CLIENT_ID_BOOST: redeeming a
 * reward the points cover, trying one that costs more, and the referral share and programme info
 * icons. openRewards connects that store, signs in and opens My rewards; each test then waits for
 * the 1250 points balance and the first reward before acting. The two item icons are told apart by
 * whether they sit inside the scrollable rewards list, and findWebView walks the activity's view
 * tree to reach the page the info icon opens.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rewards list is taller than the default 470dp screen. */
@Config(qualifiers = "h1000dp")
class RewardsTest : AppTest() {

    @Test
    fun redeemingARewardShowsItsCouponCodeAndSpendsThePoints() {
        val app = openRewards()
        // 1250 is the customer's balance before any redemption.
        waitFor("1250")
        waitFor("Free wool beanie")
        // The first Redeem belongs to a reward the balance covers.
        compose.onAllNodesWithText("Redeem").onFirst().performClick()
        // Only the coupon code's "HV5-" prefix is matched, as a substring.
        waitFor(hasText("HV5-", substring = true))
        compose.onNodeWithText("Use this discount code on next order").assertExists()

        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Alex Morgan")
        compose.onNodeWithText("My rewards").performClick()
        // Redeeming spent 500 points: 1250 − 500 = 750.
        waitFor("750")
    }

    @Test
    fun aRewardBeyondThePointsShowsTheErrorAndLeavesThePoints() {
        openRewards()
        waitFor("1250")
        waitFor("Free wool beanie")
        // The last Redeem costs 1500, more than the 1250 held, so the server refuses it.
        compose.onAllNodesWithText("Redeem").onLast().performClick()
        waitFor(hasText("Not enough points: the reward costs 1500 and the customer has 1250", substring = true))
        // The balance is unchanged and no loading state is left behind after the error.
        compose.onNodeWithText("1250").assertExists()
        compose.onNodeWithText("Loading").assertDoesNotExist()
        // The snackbar is let go before the end: a frame left pending on the UI dispatcher stalls the next test's paging.
        waitUntil { compose.onAllNodes(hasText("Not enough points", substring = true)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theReferralLinkIsSharedAndInfoOpensTheProgrammesPage() {
        val app = openRewards()
        waitFor("1250")
        waitFor("Free wool beanie")
        // The icon inside the scrollable list is the referral share, which starts a chooser.
        compose.onNode(icon and hasAnyAncestor(hasScrollToIndexAction())).performClick()
        app.onActivity {
            val chooser = shadowOf(it).nextStartedActivity
            @Suppress("DEPRECATION")
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(
                "https://headlockvintageclothingltd.myshopify.com/pages/refer?code=ALEXM-7001",
                share.getStringExtra(Intent.EXTRA_TEXT)
            )
        }

        // The icon outside the list opens the programme's information page.
        compose.onNode(icon and !hasAnyAncestor(hasScrollToIndexAction())).performClick()
        // Lets the WebView be attached to the view tree before it is searched for.
        compose.waitForIdle()
        app.onActivity {
            val webView = it.window.decorView.findWebView()!!
            // The shadow records the last URL the WebView was asked to load.
            assertEquals("https://headlockvintageclothingltd.myshopify.com/pages/rewards", shadowOf(webView).lastLoadedUrl)
        }
        // Back closes the programme's page and leaves the rewards list open.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Free wool beanie")
    }

    /**
     * Needs both the description and a click action, so only the clickable icon nodes match.
     */
    private val icon = hasContentDescription("item icon") and hasClickAction()

    private fun openRewards(): ActivityScenario<MainActivity> = openStore(StandInServer.CLIENT_ID_BOOST).also {
        signIn()
        compose.onNodeWithText("My rewards").performClick()
    }

    /**
     * A depth-first search: the view itself if it is a WebView, otherwise the first WebView found
     * among a ViewGroup's children in order, otherwise null.
     */
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
