@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The JUnit rule of the stand-in server ([Server]): the first use in a JVM starts it on
 * 127.0.0.1:443, and it stays up for every later test. Each test starts from the data files
 * (carts, customers, tokens, analytics, subscriptions and loyalty points are reset before it).
 *
 *     @get:Rule val server = StandInServer.rule
 *
 * The server runs on the system class loader, so Robolectric's sandboxes (one class loader each)
 * share one server and see its state as plain JDK values.
 */
class StandInServer private constructor() : ExternalResource() {

    private val state: MutableMap<String, Any?> by lazy {
        ClassLoader.getSystemClassLoader().loadClass("app.norsanor.standin.Server").getMethod("start").invoke(null) as MutableMap<String, Any?>
    }

    override fun before() = reset()

    /** Puts the store back as the data files have it. */
    fun reset() = (state["reset"] as Runnable).run()

    /** The analytics events that POST /api/activity received, oldest first. */
    val activity: List<Map<String, Any?>> get() = copy("activity")

    /** The back-in-stock subscriptions that POST /api/v1/clients/{id}/subscriptions received. */
    val subscriptions: List<Map<String, Any?>> get() = copy("subscriptions")

    /** The open carts, by id; each keeps its lines' merchandiseId and quantity. */
    val carts: Map<String, Map<String, Any?>> get() = copy("carts")

    /** The devices that the push service registered, by player id; they are kept for the whole run. */
    val players: Map<String, Map<String, Any?>> get() = copy("players")

    /** The store's customers with their addresses and orders. */
    val customers: List<Map<String, Any?>> get() = copy("customers")

    /** Takes every blog, article or page of the given types off the store, as if the merchant deleted them. */
    fun delete(vararg types: String) = synchronized(state) {
        for (key in listOf("blogs", "pages")) state[key] = (state[key] as List<Map<String, Any?>>).filter { it["__typename"] !in types }
        (state["nodes"] as MutableMap<String, Map<String, Any?>>).values.removeIf { it["__typename"] in types }
    }

    private fun <T> copy(key: String): T = synchronized(state) {
        when (val value = state[key]) {
            is Map<*, *> -> LinkedHashMap(value)
            else -> ArrayList(value as List<*>)
        } as T
    }

    /**
     * Starts the server as the test run starts (surefire's listener), before Robolectric creates
     * the first test's application, whose push SDK asks for its settings while it starts.
     */
    class RunStart : RunListener() {
        override fun testRunStarted(description: Description?) {
            Server.start()
        }
    }

    companion object {
        val rule by lazy { StandInServer() }

        /** The demo store's client id (classic customer accounts) and a second one for the same shop with new customer accounts. */
        const val CLIENT_ID = "headlockvintageclothingltd"
        const val CLIENT_ID_NEW_ACCOUNTS = "headlockvintageclothingltd-accounts"

        /**
         * Client ids of the same shop with integration providers (service.json): Boost, REVIEWS.io,
         * Smile and Infinite Options; Searchanise and Stamped reviews and loyalty; Globo Smart
         * Filter, Trustpilot, LoyaltyLion and Recharge; Yotpo, Shopify filters and REVIEWS.io.
         */
        const val CLIENT_ID_BOOST = "headlockvintageclothingltd-boost"
        const val CLIENT_ID_SEARCHANISE = "headlockvintageclothingltd-searchanise"
        const val CLIENT_ID_SMART = "headlockvintageclothingltd-smart"
        const val CLIENT_ID_YOTPO = "headlockvintageclothingltd-yotpo"

        const val SHOP_DOMAIN = "headlockvintageclothingltd.myshopify.com"
        const val SHOP_ID = 56789012345L
        const val STOREFRONT_TOKEN = "5f0c8a3e9b2d4e6f8a1b3c5d7e9f0a2b"
        const val HEADLESS_CLIENT_ID = "shp_0f5e1c2a-7b3d-4e8f-9a6b-2c4d6e8f0a1b"

        /** The demo customer: 12 orders, two addresses, 1250 loyalty points; the OAuth stand-in signs this customer in. */
        const val CUSTOMER_ID = "gid://shopify/Customer/7001"
        const val CUSTOMER_EMAIL = "alex.morgan@example.com"
        const val CUSTOMER_PASSWORD = "Vintage-123"
    }
}
