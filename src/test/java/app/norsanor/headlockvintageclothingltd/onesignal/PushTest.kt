/*
 * Exercises the app's OneSignal integration under Robolectric: registering the device and copying
 * its player id from settings, storing and showing a received push, turning an opened push into a
 * deep link and analytics, and the app's own links on a warm and a cold start. OneSignal's
 * non-public handlers, fields and constructors are reached by reflection through oneSignal,
 * notification and the controller in receive, and the app's singletons through AppTest.graph.
 * startAsADevice runs before every test, so the SDKs and WorkManager exist as they would on a
 * device. upload then drains Room's analytics_events table to the server, so that the tests can
 * read server.activity.
 */
package app.norsanor.headlockvintageclothingltd.onesignal

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.domain.repository.SessionManager
import app.norsanor.domain.util.toBase64
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.NorsaNorApplication
import app.norsanor.headlockvintageclothingltd.R as AppR
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.resources.R
import app.norsanor.room.AppDatabase
import com.facebook.internal.FacebookInitProvider
import com.onesignal.OSNotification
import com.onesignal.OSNotificationController
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Pushes as OneSignal hands them to the app: received through the manifest's service extension,
 * opened through the registered click handler; and the analytics that WorkManager uploads.
 */
class PushTest : AppTest() {
    /**
     * A getter, so every use reads the application Robolectric built for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<NorsaNorApplication>()

    /**
     * The start that a device gives the app and Robolectric doesn't: the Facebook SDK's init
     * provider from its manifest, and WorkManager in the app's own process (Robolectric leaves the
     * process name empty and keeps WorkManager's instance from an earlier test's application).
     */
    @Before
    fun startAsADevice() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        app.applicationInfo.processName = app.packageName
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
    }

    /**
     * Reads a static field of OneSignal; get(null) works only because the field is static, and the
     * cast is unchecked, so a wrong T fails only where the caller uses it.
     */
    private fun <T> oneSignal(field: String): T =
        @Suppress("UNCHECKED_CAST")
        (OneSignal::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null) as T)

    /** A push as OneSignal reads it from its payload. */
    private fun push(contentType: String, itemId: String) = JSONObject()
        .put("title", "Washed denim trucker jacket").put("alert", "Back in stock in your size")
        .put("custom", JSONObject().put("i", "push-$contentType").put("a", JSONObject()
            .put("content_type", contentType).put("item_id", itemId).put("promotion_id", "promo-7")
            .put("promotion_name", "Back in stock").put("correlation_id", "corr-42")).toString())

    /**
     * OSNotification's JSONObject constructor is not public, so it is made accessible and invoked
     * with the raw payload, as OneSignal builds it.
     */
    private fun notification(payload: JSONObject): OSNotification =
        OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)

    /**
     * Brings the device online, as the system reports it, and waits until every queued event has
     * left Room; gives the events that the stand-in received.
     */
    private fun upload(): List<String> {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Relies on Robolectric's default active network; only its capabilities are changed below.
        val network = cm.activeNetwork!!
        // Internet, validated and not restricted together describe a usable connection, as a
        // device reports one.
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        }
        // The shadow records the new capabilities for the network; the registered callbacks are
        // then called by hand, so listeners waiting for connectivity see the change.
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, caps) }
        val db = graph<AppDatabase>("provideAppDatabaseProvider")
        // Each poll idles the main looper so that queued main-thread work runs; the wait ends when
        // COUNT(*) on analytics_events reads 0, and the 60 s limit leaves room for the upload to
        // be scheduled and sent.
        waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM analytics_events").use { it.moveToFirst(); it.getInt(0) } == 0 }
        // server.activity holds every event the server received during this test, including any
        // uploaded before this call.
        return server.activity.map { it["event"] as String }
    }

    /** The account menu is taller than the default 470dp screen. */
    @Test
    @Config(qualifiers = "h800dp")
    fun theDeviceThatThePushServiceRegistersKeepsItsPlayerIdAndSettingsCopiesIt() {
        // This first launch starts OneSignal; playerId then idles the main looper in 1 s steps
        // until the SDK's 5 s sync gives the device a userId.
        openStore().close()
        val playerId = playerId()
        // The server's record for this player must carry the app id from client_one_signal_id, so
        // registration used the app's own OneSignal app.
        assertEquals(app.getString(AppR.string.client_one_signal_id), server.players.getValue(playerId)["app_id"])
        openStore()
        val dataStore = graph<DataStoreManager>("provideDataStoreManagerProvider")
        // The DataStore copy may be written after the screen shows, so it is polled until it
        // equals the registered id.
        waitUntil { runBlocking { dataStore.getOneSignalPlayerId().first() } == playerId }
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("v2.5.4 (10105100)")
        // A long click on the version line copies the player id; the clipboard's first item must
        // be exactly that id.
        compose.onNodeWithText("v2.5.4 (10105100)").performTouchInput { longClick() }
        assertEquals(playerId, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aReceivedPushIsStyledShownAndKeptForTheInbox() {
        openStore()
        fun receive(payload: JSONObject) {
            // The controller is built through its non-public constructor: context, notification,
            // the raw payload, two booleans and the receipt time in milliseconds.
            val controller = OSNotificationController::class.java.getDeclaredConstructor(
                Context::class.java, OSNotification::class.java, JSONObject::class.java,
                Boolean::class.java, Boolean::class.java, java.lang.Long::class.java,
            ).apply { isAccessible = true }.newInstance(app, notification(payload), payload, false, true, System.currentTimeMillis())
            // Calls the app's handler from OneSignal's static field directly, as the manifest's
            // service extension would be called on a device.
            oneSignal<OneSignal.OSRemoteNotificationReceivedHandler>("remoteNotificationReceivedHandler")
                .remoteNotificationReceived(app, controller.notificationReceivedEvent)
        }
        receive(push("product", "gid://shopify/Product/1001"))
        val notifications = graph<NotificationRepository>("provideNotificationRepositoryProvider").getNotifications()
        // first suspends until the repository's flow emits a non-empty list, since storing may
        // finish after receive returns.
        val stored = runBlocking { notifications.first { it.isNotEmpty() } }
        assertEquals("Washed denim trucker jacket", stored.single().title)
        assertEquals("gid://shopify/Product/1001", stored.single().itemId)
        assertEquals("promo-7", stored.single().promotionId)
        // The system notification is awaited on its own, since it can be posted after the
        // repository write; single then requires exactly one to have been shown.
        waitUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The shown notification's colour equals the primary colour, so the app styled it before
        // posting.
        assertEquals(app.getColor(R.color.primary), shown.color)
        // A push with no additional data is kept too, with empty promotion and item fields.
        receive(JSONObject().put("title", "Summer sale").put("alert", "20% off").put("custom", JSONObject().put("i", "push-plain").toString()))
        // Waiting for a list of 2 ensures the second push was stored; its itemId is the empty
        // string because its payload has no "a" object.
        assertEquals("", runBlocking { notifications.first { it.size == 2 } }.single { it.title == "Summer sale" }.itemId)
    }

    @Test
    fun anOpenedPushShowsItsProductAndLogsItsPromotionOnce() {
        // Left in the background rather than closed: a closing activity's background event can be
        // stored and then cancelled with its scope before its upload is queued.
        openStore().moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        // Drains every activity started so far, so each later nextStartedActivity read returns the
        // one the handler has just started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val handler = oneSignal<OneSignal.OSNotificationOpenedHandler>("notificationOpenedHandler")
        // Each call gives the data URI of the activity the handler started, or null when it
        // started none.
        fun opened(type: String, item: String) = handler.notificationOpened(OSNotificationOpenedResult(notification(push(type, item)), null))
            .let { shadowOf(app).nextStartedActivity?.data?.toString() }
        // A website push whose item is not a URL starts no activity.
        assertNull(opened("website", "not a url"))
        assertEquals("https://headlockvintageclothingltd.myshopify.com/pages/about-us", opened("website", "https://headlockvintageclothingltd.myshopify.com/pages/about-us"))
        assertEquals("headlockvintageclothingltd://open/cart", opened("navigation", "cart"))
        // An empty content type and item fall back to the home link.
        assertEquals("headlockvintageclothingltd://open/home", opened("", ""))
        // A capitalised "Collection" type still maps to the collection link; only the prefix is
        // checked, since the rest carries the collection's encoded values.
        assertTrue(opened("Collection", "gid://shopify/Collection/3001")!!.startsWith("headlockvintageclothingltd://open/collection/"))
        handler.notificationOpened(OSNotificationOpenedResult(notification(push("product", "gid://shopify/Product/1001")), null))
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.data.toString().startsWith("headlockvintageclothingltd://open/product/"))
        // The started intent is relaunched against MainActivity, so the product link is followed
        // as the system would follow it.
        val scenario = ActivityScenario.launch<MainActivity>(Intent(intent).setClass(app, MainActivity::class.java))
        waitFor("Add to cart")
        // Opening the push stores its correlation id "corr-42" in SessionManager.
        assertEquals("corr-42", runBlocking { graph<SessionManager>("provideSessionManagerProvider").getCorrelationId() })
        // Sends the opened screen to the background and back before the upload, so events recorded
        // on leaving and returning are queued too.
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        val events = upload()
        // The opened push's promotion must be logged once, even though the screen was resumed
        // again.
        assertEquals(1, events.count { it == "select_promotion" })
        // Three app opens are expected; sorting makes the check independent of the order in which
        // they arrived.
        assertEquals(listOf("deeplink", "deeplink", "notification"), server.activity.filter { it["event"] == "app_open" }.map { it["source"] as String }.sorted())
        // Every uploaded event carries one and the same version and build pair.
        assertEquals(setOf("2.5.4" to "10105100"), server.activity.map { it["medium_version"] to it["medium_build"] }.toSet())
    }

    @Test
    fun theAppsLinksOpenTheirScreensInARunningAppAndFromAColdStart() {
        // Kept open, so the cart link below reaches an app that is already running.
        val running = openStore()
        // The cart link is handled while the store's activity is still open; both are closed
        // before the cold start below.
        start("headlockvintageclothingltd://open/cart").also { waitFor("Your cart is empty") }.close()
        running.close()
        // A collection link carries the collection id and its title, each Base64-encoded in its
        // own path segment.
        start("headlockvintageclothingltd://open/collection/${"gid://shopify/Collection/3001".toBase64()}/${"Jackets".toBase64()}")
        // The Filter icon shows that the collection screen opened, and the jacket's name that its
        // products loaded.
        waitFor(hasContentDescription("Filter"))
        waitFor("Corduroy Work Jacket")
    }
}
