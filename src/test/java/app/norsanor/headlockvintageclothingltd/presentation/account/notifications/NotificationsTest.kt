package app.norsanor.headlockvintageclothingltd.presentation.account.notifications

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.NorsaNorApplication
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.room.AppDatabase
import app.norsanor.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The account menu is taller than the default 470dp screen. */
@Config(qualifiers = "h800dp")
class NotificationsTest : AppTest() {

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
        waitFor("Washed Denim Trucker Jacket")
        assertEquals(listOf("select_promotion"), events())
    }

    @Test
    fun aProductNotificationOpensItsProductAndDeleteAllEmptiesTheInbox() {
        val app = openNotifications()
        compose.onNodeWithText("Just in").performClick()
        waitFor("Add to cart")
        compose.onNodeWithText("Washed Denim Trucker Jacket").assertExists()

        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Jackets are back")
        compose.onNodeWithContentDescription("Delete").performClick()
        waitFor("No notifications")
        assertEquals(emptyList<Notification>(), runBlocking { graph<NotificationRepository>("provideNotificationRepositoryProvider").getNotifications().first() })
    }

    private fun openNotifications(): ActivityScenario<MainActivity> = openStore().also {
        runBlocking { graph<NotificationRepository>("provideNotificationRepositoryProvider").run { insertNotification(jackets); insertNotification(trucker) } }
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithText("Sign in").performClick()
        compose.onNodeWithTag("signIn_emailField").performTextInput(StandInServer.CUSTOMER_EMAIL)
        compose.onNodeWithTag("signIn_passwordField").performTextInput(StandInServer.CUSTOMER_PASSWORD)
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        waitFor("Alex Morgan")
        compose.onNodeWithText("Notifications").performClick()
        waitFor("Jackets are back")
    }

    private fun events(): List<String> = graph<AppDatabase>("provideAppDatabaseProvider").openHelper.readableDatabase
        .query("SELECT event FROM analytics_events").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }.filter { it == "select_promotion" }

    /** A singleton of the app's component, by the name of its provider field. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(provider: String): T {
        val component = ApplicationProvider.getApplicationContext<NorsaNorApplication>().generatedComponent()
        val field = component.javaClass.getDeclaredField(provider).apply { isAccessible = true }
        val instance = field.get(component)
        return instance.javaClass.getMethod("get").invoke(instance) as T
    }
}
