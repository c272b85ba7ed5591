/*
 * Drives the store app from the home page into the jackets collection and hearts a product. It
 * then opens the wishlist, visits and leaves that product's page, and swipes its row away, waiting
 * after each step for text that the next screen shows.
 */
package app.norsanor.wishlist

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.headlockvintageclothingltd.AppTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test

class WishlistTest : AppTest() {

    @Test
    fun aHeartAddsToTheWishlistAndASwipeRemovesAfterTheConfirm() {
        val scenario = openStore()
        compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("Shop jackets"))
        compose.onNodeWithText("Shop jackets").performClick()
        waitFor("Washed Denim Trucker Jacket")
        // Hearts the first wishlist button in the collection. The later steps expect the Washed
        // Denim Trucker Jacket to be the product this adds.
        compose.onAllNodesWithContentDescription("wishlist")[0].performClick()
        // Back clears the list's scope: it comes once the heart's product is stored, as a user sees it filled.
        waitUntil { runBlocking { graph<SavedProductsRepository>("provideSaveProductsRepositoryProvider").getWishlistProducts().first() }.isNotEmpty() }
        // The home page's wishlist cell shows products that go with it.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scrollHomeTo(hasText("Picked for your wishlist"))
        compose.onNodeWithContentDescription("Wishlist").performClick()
        waitFor("Move to cart")
        compose.onNodeWithText("Washed Denim Trucker Jacket").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Add to cart")
        // Back from the product page has to land on the wishlist again, which the wait for "Move
        // to cart" checks.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Move to cart")
        // The swipe only asks for confirmation. The product stays listed until Yes is tapped, and
        // only then does the empty state appear.
        compose.onNodeWithText("Washed Denim Trucker Jacket").performTouchInput { swipeLeft() }
        waitFor("Remove Washed Denim Trucker Jacket?")
        compose.onNodeWithText("Yes").performClick()
        waitFor("Wishlist is empty")
    }
}
