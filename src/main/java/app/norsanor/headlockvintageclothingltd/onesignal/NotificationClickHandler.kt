/*
 * Handles a tap on a OneSignal push that carries additional data: it stores a non-empty
 * correlation id in the background and turns the data into a view intent. The content type picks
 * the target: an in-app deep link on the client scheme, an external web page, or the home screen.
 * An analytics map of the notification's fields travels with the intent as an extra.
 */
package app.norsanor.headlockvintageclothingltd.onesignal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.widget.Toast

import app.norsanor.core.di.ApplicationScope
import app.norsanor.domain.repository.SessionManager
import app.norsanor.domain.util.toBase64
import app.norsanor.resources.R
import app.norsanor.storelabcore.norsanor.SLAnalytics

import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

const val NOTIFICATION_ANALYTICS_DATA = "additional_notification_data"

class NotificationClickHandler @Inject constructor(
    private val sessionManager: SessionManager,
    @ApplicationContext private val context: Context,
    @ApplicationScope private val coroutineScope: CoroutineScope,
) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        // Nothing happens when the result, its notification or its additional data is null.
        result?.notification?.additionalData?.let { additionalData ->
            //Handle Additional data from notifications
            coroutineScope.launch {
                val correlationId = additionalData.optString("correlation_id")
                if (!correlationId.isNullOrEmpty()) {
                    sessionManager.setCorrelationId(correlationId)
                }
            }
            //Handle Deeplink from notifications
            navigateToDeepLink(additionalData, result.notification)
        }
    }

    private fun navigateToDeepLink(json: JSONObject, notification: OSNotification) {
        // Every in-app link starts as "<client scheme>://open/", with the scheme read from string
        // resources.
        val deepLink = with(context) {
            "${getString(R.string.client_deeplink_scheme)}://open/"
        }
        val encodedTitle = notification.title.toBase64()
        // Matching ignores case, and an absent content_type reads as an empty string and falls to
        // the home link; for example, "Product" with item_id "42" gives
        // <scheme>://open/product/<Base64 of 42>/<Base64 of the title>.
        val deeplinkUri = when (json.optString("content_type")?.lowercase()) {
            null -> null

            "collection" -> Uri.parse(
                "$deepLink" +
                        "collection" +
                        "/" +
                        json.optString("item_id").toBase64() +
                        "/" +
                        encodedTitle
            )

            "product" -> Uri.parse(
                "$deepLink" +
                        "product" +
                        "/" +
                        json.optString("item_id").toBase64() +
                        "/" +
                        encodedTitle
            )

            "website" -> {
                val webUrl = json.optString("item_id")
                // An invalid URL shows a toast and returns early, so no activity starts and no
                // analytics map is built.
                if (URLUtil.isValidUrl(webUrl)) { Uri.parse(webUrl) } else {
                    Toast.makeText(context, "Invalid URL", Toast.LENGTH_SHORT).show()
                    // Nothing is opened for an invalid URL.
                    return
                }
            }

            "navigation" -> Uri.parse(
                "$deepLink" +
                        json.optString("item_id")
            )

            else ->
                Uri.parse(
                    "$deepLink" +
                            "home"
                )
        }
        //Hashmap passed down in intent as extra to be used for analytics
        val logData: HashMap<SLAnalytics.Parameter, String> = hashMapOf(
            SLAnalytics.Parameter.location_id to notification.notificationId,
            SLAnalytics.Parameter.promotion_id to notification.additionalData.optString("promotion_id"),
            SLAnalytics.Parameter.promotion_name to notification.additionalData.optString("promotion_name"),
            SLAnalytics.Parameter.content_type to notification.additionalData.optString("content_type"),
            SLAnalytics.Parameter.item_id to notification.additionalData.optString("item_id"),
            SLAnalytics.Parameter.correlation_id to notification.additionalData.optString("correlation_id"),
            )
        // NEW_TASK is needed because the application context is not an activity, and CLEAR_TASK
        // drops any existing task so the link opens on a fresh stack.
        val deeplinkIntent = Intent(Intent.ACTION_VIEW, deeplinkUri)
            .putExtra(NOTIFICATION_ANALYTICS_DATA, logData)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        context.startActivity(deeplinkIntent)
    }
}
