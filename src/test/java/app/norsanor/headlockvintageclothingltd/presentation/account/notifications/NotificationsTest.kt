/*
 * Checks the account's notification inbox. Two notifications are inserted straight into
 * NotificationRepository, the demo customer signs in, and the inbox is opened from the account
 * menu. One test taps the collection notification and reads the select_promotion rows left in
 * Room's analytics_events table. The other opens the product notification, comes back, deletes
 * them all and confirms the repository is empty.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.notifications

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.room.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The account menu is taller than the default 470dp screen. */
@Config(qualifiers = "h800dp")
class NotificationsTest : AppTest() {

    /**
     * Fields are passed by position; as the tests show, "collection" with the collection id opens
     * that collection when tapped, and the same fields set to "product" and a product id below
     * open that product.
     */
    private val jackets = Notification(
        "n-1", "Jackets are back", "Fresh denim in store", "", "Spring drop", "collection", "gid://shopify/Collection/3001", "", "promo-1"
    )
    private val trucker = Notification(
        "n-2", "Just in", "A trucker jacket", "", "New in", "product", "gid://shopify/Product/1001", "", "promo-2"
    )

    @Test
    fun aTappedNotificationIsLoggedAndOpensItsCollection() {
        openNotifications()
        compose.onNodeWithText("Just in").assertExists()
        compose.onNodeWithText("Jackets are back").performClick()
        // The jacket's name appears once the collection's products have loaded.
        waitFor("Washed Denim Trucker Jacket")
        // Exactly one select_promotion row is stored, so the tap was logged once; events reads the
        // local table, since nothing in this test uploads it.
        assertEquals(listOf("select_promotion"), events())
    }

    @Test
    fun aProductNotificationOpensItsProductAndDeleteAllEmptiesTheInbox() {
        val app = openNotifications()
        compose.onNodeWithText("Just in").performClick()
        waitFor("Add to cart")
        compose.onNodeWithText("Washed Denim Trucker Jacket").assertExists()

        // Back from the product page returns to the inbox.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Jackets are back")
        compose.onNodeWithContentDescription("Delete").performClick()
        waitFor("No notifications")
        // The repository's next emission is an empty list, so the rows were removed from storage
        // and not only hidden.
        assertEquals(emptyList<Notification>(), runBlocking { graph<NotificationRepository>("provideNotificationRepositoryProvider").getNotifications().first() })
    }

    private fun openNotifications(): ActivityScenario<MainActivity> = openStore().also {
        // Inserted before signing in, so the inbox already holds both rows when it opens.
        runBlocking { graph<NotificationRepository>("provideNotificationRepositoryProvider").run { insertNotification(jackets); insertNotification(trucker) } }
        signIn()
        compose.onNodeWithText("Notifications").performClick()
        waitFor("Jackets are back")
    }

    /**
     * Reads the event column row by row; generateSequence stops at the first null, which comes
     * when moveToNext returns false, and only select_promotion entries are kept.
     */
    private fun events(): List<String> = graph<AppDatabase>("provideAppDatabaseProvider").openHelper.readableDatabase
        .query("SELECT event FROM analytics_events").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }.filter { it == "select_promotion" }
}
