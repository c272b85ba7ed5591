/*
 * Records app analytics events for later upload. Each public log method turns its domain object
 * into a map of SLAnalytics.Parameter to String and hands it to prepareAnalyticsEvent. That method
 * adds fields shared by every event and passes the map to enqueueAnalyticsWork.
 * enqueueAnalyticsWork saves the event and its JSON-encoded properties as a Room row under a
 * generated key. It then schedules a DelegatingWorker whose input data carries only that key, so
 * AnalyticsWorker must read the payload from Room.
 */
package app.norsanor.data.repository

import android.content.Context
import android.util.Log

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import app.norsanor.data.mappers.getAnalyticsItem
import app.norsanor.data.util.versionCode
import app.norsanor.data.util.versionName
import app.norsanor.data.worker.AnalyticsWorker
import app.norsanor.data.worker.DelegatingWorker
import app.norsanor.data.worker.delegatedData
import app.norsanor.data.worker.analyticsConstraints
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.CheckoutOrder
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SessionManager
import app.norsanor.domain.util.AppConfig
import app.norsanor.resources.R
import app.norsanor.room.dao.AnalyticsEventDao
import app.norsanor.room.entity.AnalyticsEventEntity
import app.norsanor.storelabcore.norsanor.SLAnalytics

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Takes WorkManager, the session and data-store managers, the analytics DAO and the application
 * context from injection; it keeps no mutable state of its own.
 */
class AnalyticsRepositoryImpl @Inject constructor(
    private val workManager: WorkManager,
    private val sessionManager: SessionManager,
    private val dataStoreManager: DataStoreManager,
    private val analyticsDao: AnalyticsEventDao,
    @ApplicationContext val context: Context
) : AnalyticsRepository {

    /**
     * Writes the shared fields into the given map in place, so a map passed by a caller is changed
     * and any caller value under these keys is overwritten. The default argument builds a fresh
     * map on each call.
     */
    private suspend fun prepareAnalyticsEvent(
        event: SLAnalytics.Event,
        properties: MutableMap<SLAnalytics.Parameter, String> = mutableMapOf()
    ) {
        val shop = context.getString(R.string.shop_domain)
        val deviceId = dataStoreManager.getDeviceId()
        // Suspends until the player-id flow emits its first value; if it never emits, the event is
        // never stored.
        val oneSignalPlayerId = dataStoreManager.getOneSignalPlayerId().first()
        val onesignalAppId = context.getString(R.string.onesignal_app_id)

        properties[SLAnalytics.Parameter.shop] = shop
        properties[SLAnalytics.Parameter.device_id] = deviceId
        properties[SLAnalytics.Parameter.medium] = "android"
        properties[SLAnalytics.Parameter.medium_version] = context.versionName
        properties[SLAnalytics.Parameter.medium_build] = context.versionCode.toString()
        properties[SLAnalytics.Parameter.device_timestamp] = getCurrentDateTimeISO8601()
        properties[SLAnalytics.Parameter.notification_service_id] = oneSignalPlayerId
        properties[SLAnalytics.Parameter.notification_app_id] = onesignalAppId
        properties[SLAnalytics.Parameter.correlation_id] = sessionManager.getCorrelationId()
        properties[SLAnalytics.Parameter.session_id] = sessionManager.getSessionId()
        // The flavor flag is read each time, so every event carries "client" or "preview"
        // according to the running build.
        properties[SLAnalytics.Parameter.app_type] = if (AppConfig.isClientFlavor) "client" else "preview"

        // Called only after all shared fields are set, so the stored JSON always includes them.
        enqueueAnalyticsWork(event, properties)
    }

    /**
     * Key generation, Room storage and scheduling happen in this order; the key links the Room row
     * to the work request.
     */
    private suspend fun enqueueAnalyticsWork(
        event: SLAnalytics.Event,
        properties: Map<SLAnalytics.Parameter, String>
    ) {
        // Create unique key for this analytics event
        val uniqueWorkKey = "analytics_event_${event.name}_${System.currentTimeMillis()}"

        // Store the event itself in Room
        val analyticsEntity = AnalyticsEventEntity(
            workKey = uniqueWorkKey,
            event = event.name,
            properties = Json.encodeToString(properties)
        )

        // The row is inserted before the work is enqueued, so the row already exists when the
        // worker looks up its key. An insert failure throws before any work is scheduled.
        analyticsDao.insertEvent(analyticsEntity)

        // Store only the key in WorkManager
        val workRequest = OneTimeWorkRequestBuilder<DelegatingWorker>()
            .setConstraints(analyticsConstraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(delegatedData(AnalyticsWorker::class, workKey = uniqueWorkKey))
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000,
                TimeUnit.MILLISECONDS
            )
            .addTag(uniqueWorkKey)
            .build()

        // The key contains the event name and the current millisecond, so names rarely repeat. If
        // two events with the same name are logged in the same millisecond, APPEND chains the
        // second request after the first under that shared name. The backoff above makes retries
        // wait about 10 s, then 20 s, then 40 s. The expedited policy lets the job run as ordinary
        // work once the expedited quota is used up.
        workManager.enqueueUniqueWork(
            uniqueWorkKey, // Unique work name based on event
            ExistingWorkPolicy.APPEND,
            workRequest
        )
    }

    /**
     * Maps the notification's promotion fields to differently named attribution keys and
     * classifies where the app open came from.
     */
    override suspend fun logAppOpenEvent(notificationData: Map<SLAnalytics.Parameter, String>?, deepLink: String?) {

        val attributes = mutableMapOf<SLAnalytics.Parameter, String>()

        // Only keys that are present are copied; for example, a notification with promotion_id
        // "42" and no name yields aclid=42 and no campaign entry.
        notificationData?.let {
            it[SLAnalytics.Parameter.promotion_id]?.let { id -> attributes[SLAnalytics.Parameter.aclid] = id  }
            it[SLAnalytics.Parameter.promotion_name]?.let { name -> attributes[SLAnalytics.Parameter.campaign] = name  }
        }

        // Track the source of the app open
        attributes[SLAnalytics.Parameter.source] = when {
            // A non-null notification map takes precedence even when a deep link is also given,
            // and an empty map still counts as "notification".
            notificationData != null -> "notification"
            // A deep link made only of whitespace is treated as absent, so the open counts as
            // "organic".
            !deepLink.isNullOrBlank() -> "deeplink"
            else -> "organic"
        }

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.app_open,
            properties = attributes
        )

    }



    override suspend fun logAppBackgroundEvent() {
        // Sends only the shared fields.
        prepareAnalyticsEvent(SLAnalytics.Event.app_background)
    }

    override suspend fun logScreenViewEvent(
        screenName: String,
        screenClass: String
    ) {

       // Both values are sent exactly as given, with no blank check.
       val attributes = mutableMapOf<SLAnalytics.Parameter, String>(
           Pair(SLAnalytics.Parameter.screen_name, screenName),
           Pair(SLAnalytics.Parameter.screen_class, screenClass)
       )

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.screen_view,
            properties = attributes
        )

    }


    /**
     * This overload and the two that follow differ only in the item type. Each wraps a single
     * analytics item in a list.
     */
    override suspend fun logProductSelectedEvent(
        listId: String,
        listName: String,
        index: Int,
        product: CartProduct
    ) {
        // getAnalyticsItem is called without a list id here, unlike in the add-to-cart method.
        val products = listOf(product.getAnalyticsItem())

        // The items value is the list's toString output, a bracketed form built from each
        // element's own toString. It is not JSON, even though the whole map is JSON-encoded later.
        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.item_list_id, listId),
            Pair(SLAnalytics.Parameter.item_list_name, listName),
            Pair(SLAnalytics.Parameter.items, products.toString()),
            Pair(SLAnalytics.Parameter.index, index.toString())
        )

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.select_item,
            properties = properties
        )

    }

    /**
     * Same shape as the CartProduct overload, for a wishlist entry.
     */
    override suspend fun logProductSelectedEvent(
        listId: String,
        listName: String,
        index: Int,
        product: Wishlist
    ) {

        // The result is again a one-element list.
        val products = listOf(product.getAnalyticsItem())

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.item_list_id, listId),
            Pair(SLAnalytics.Parameter.item_list_name, listName),
            Pair(SLAnalytics.Parameter.items, products.toString()),
            Pair(SLAnalytics.Parameter.index, index.toString())
        )

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.select_item,
            properties = properties
        )

    }

    /**
     * Same shape again, for a catalogue product.
     */
    override suspend fun logProductSelectedEvent(
        listId: String,
        listName: String,
        index: Int,
        product: Product
    ) {

        // Sent through the same select_item event as the other overloads.
        val products = listOf(product.getAnalyticsItem())

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.item_list_id, listId),
            Pair(SLAnalytics.Parameter.item_list_name, listName),
            Pair(SLAnalytics.Parameter.items, products.toString()),
            Pair(SLAnalytics.Parameter.index, index.toString())
        )

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.select_item,
            properties = properties
        )

    }

    /**
     * Content type and method are fixed strings; only the item id varies.
     */
    override suspend fun logProductShareEvent(id: String) {
        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.item_id, id),
            Pair(SLAnalytics.Parameter.content_type, "PRODUCT"),
            Pair(SLAnalytics.Parameter.method, "NorsaNor Mobile App")
        )
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.share,
            properties = properties
        )
    }

    /**
     * The notification's own id is sent under location_id, and the other four fields keep their
     * matching keys.
     */
    override suspend fun logNotificationEvent(notification: Notification) {

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.location_id, notification.notificationId),
            Pair(SLAnalytics.Parameter.promotion_id, notification.promotionId),
            Pair(SLAnalytics.Parameter.promotion_name, notification.promotionName),
            Pair(SLAnalytics.Parameter.content_type, notification.contentType),
            Pair(SLAnalytics.Parameter.item_id, notification.itemId)
        )
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.select_promotion,
            properties = properties
        )
    }

    /**
     * The caller's map gets the shared fields added to it, because it is passed through without
     * copying.
     */
    override suspend fun logNotificationEvent(properties: MutableMap<SLAnalytics.Parameter, String>) {
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.select_promotion,
            properties = properties,
        )
    }

    /**
     * Logged as a login event and marked with source "preview_app", with the client id sent as
     * user_id.
     */
    override suspend fun logPreviewEvent(clientId: String) {
        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.user_id, clientId),
            Pair(SLAnalytics.Parameter.source, "preview_app")
        )
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.login,
            properties = properties
        )
    }

    /**
     * Only this cart method passes the list id into the item mapper, so the item itself carries
     * the list it came from.
     */
    override suspend fun logAddToCartEvent(product: CartProduct, screenName: String, itemListId: String) {

        // One item for the single product being added.
        val products = listOf(product.getAnalyticsItem(itemListId))

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.currency, product.price.currencyCode.toString()),
            Pair(SLAnalytics.Parameter.value, product.price.amount),
            Pair(SLAnalytics.Parameter.items, products.toString()),
            Pair(SLAnalytics.Parameter.screen_name, screenName)
        )

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.add_to_cart,
            properties = properties
        )
    }

    /**
     * Uses the same currency and amount fields as add-to-cart but sends no screen name.
     */
    override suspend fun logRemoveFromCartEvent(product: CartProduct) {

        val products = listOf(product.getAnalyticsItem())

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.currency, product.price.currencyCode.toString()),
            Pair(SLAnalytics.Parameter.value, product.price.amount),
            Pair(SLAnalytics.Parameter.items, products.toString())
        )
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.remove_from_cart,
            properties = properties
        )
    }

    /**
     * The wishlist entry already stores currency and price as strings, so they are sent without
     * conversion.
     */
    override suspend fun logAddToWishlistEvent(product: Wishlist) {

        val products = listOf(product.getAnalyticsItem())

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.currency, product.currencyCode),
            Pair(SLAnalytics.Parameter.value, product.price),
            Pair(SLAnalytics.Parameter.affiliation, "NorsaNor Mobile App"),
            Pair(SLAnalytics.Parameter.items, products.toString())
        )

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.add_to_wishlist,
            properties = properties
        )
    }

    /**
     * Same fields as add-to-wishlist under the removal event.
     */
    override suspend fun logRemoveFromWishlistEvent(product: Wishlist) {

        val products = listOf(product.getAnalyticsItem())

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.currency, product.currencyCode),
            Pair(SLAnalytics.Parameter.value, product.price),
            Pair(SLAnalytics.Parameter.affiliation, "NorsaNor Mobile App"),
            Pair(SLAnalytics.Parameter.items, products.toString())
        )

        prepareAnalyticsEvent(
            event = SLAnalytics.Event.remove_from_wishlist,
            properties = properties
        )
    }

    /**
     * Sends one item per cart product plus the cart total. An empty cart gives "[]" for items.
     */
    override suspend fun logBeginCheckout(cart: Cart) {
        val products = cart.products.map { it.getAnalyticsItem() }
        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.currency, cart.total.currencyCode.toString()),
            Pair(SLAnalytics.Parameter.value, cart.total.amount),
            Pair(SLAnalytics.Parameter.affiliation, "NorsaNor Mobile App"),
            Pair(SLAnalytics.Parameter.items, products.toString())
        )
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.begin_checkout,
            properties = properties
        )
    }

    /**
     * Builds exactly the same properties as begin-checkout and differs only in the event type.
     */
    override suspend fun logViewCartEvent(cart: Cart) {
        val products = cart.products.map { it.getAnalyticsItem() }
        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.currency, cart.total.currencyCode.toString()),
            Pair(SLAnalytics.Parameter.value, cart.total.amount),
            Pair(SLAnalytics.Parameter.affiliation, "NorsaNor Mobile App"),
            Pair(SLAnalytics.Parameter.items, products.toString())
        )
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.view_cart,
            properties = properties
        )
    }

    /**
     * The numeric fields tax, value and shipping are turned into text with toString, so they
     * appear in the type's default form.
     */
    override suspend fun logPurchaseEvent(checkout: CheckoutOrder) {

        // One item per checkout line.
        val products = checkout.items.map { it.getAnalyticsItem() }

        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.currency, checkout.currency),
            Pair(SLAnalytics.Parameter.transaction_id, checkout.transactionId),
            Pair(SLAnalytics.Parameter.affiliation, "NorsaNor Mobile App"),
            Pair(SLAnalytics.Parameter.tax, checkout.tax.toString()),
            Pair(SLAnalytics.Parameter.value, checkout.value.toString()),
            Pair(SLAnalytics.Parameter.shipping, checkout.shipping.toString()),
            Pair(SLAnalytics.Parameter.items, products.toString())
        )
        prepareAnalyticsEvent(
            event = SLAnalytics.Event.purchase,
            properties = properties
        )

    }

    /**
     * Sends only the shared fields; the preview login above uses the same event with extra
     * properties.
     */
    override suspend fun logLoginEvent() {
        prepareAnalyticsEvent(SLAnalytics.Event.login)
    }

    /**
     * The query is sent unchanged, including an empty string.
     */
    override suspend fun logSearchEvent(query: String) {
        val properties = mutableMapOf<SLAnalytics.Parameter, String>(
            Pair(SLAnalytics.Parameter.search_term, query)
        )
      prepareAnalyticsEvent(
            event = SLAnalytics.Event.search,
            properties = properties
        )
    }

    /**
     * Sends only the shared fields.
     */
    override suspend fun logSignUpEvent() {
        prepareAnalyticsEvent(SLAnalytics.Event.sign_up)
    }


    /**
     * Returns the current moment in UTC with a trailing "Z", whatever the device time zone. For
     * example, a local 14:30:00 at UTC+02:00 becomes 12:30:00Z. ISO_INSTANT prints fractional
     * seconds only when they are non-zero. Each call also writes a debug log line.
     */
    private fun getCurrentDateTimeISO8601(): String {
        // Get the current date and time in the system's default time zone
        val currentDateTime = LocalDateTime.now()

        // Convert to ZonedDateTime with the system's default time zone
        val zonedDateTime = currentDateTime.atZone(ZoneOffset.systemDefault())

        // Convert to GMT/UTC
        val gmtZonedDateTime = zonedDateTime.withZoneSameInstant(ZoneOffset.UTC)

        // Format the date-time in ISO-8601 format
        val isoDateTime = gmtZonedDateTime.format(DateTimeFormatter.ISO_INSTANT)

        // For debugging/logging
        Log.d("DateTime", "Formatted Date and Time: $isoDateTime")

        // Return the ISO-8601 date-time string
        return isoDateTime
    }

}
