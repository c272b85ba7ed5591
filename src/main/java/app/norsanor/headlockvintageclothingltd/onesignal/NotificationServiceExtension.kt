/*
 * Intercepts each OneSignal push before it is shown. It restyles the displayed copy with the app
 * color, launcher and small icons, a red title and a blue body. It then saves the notification's
 * fields to the local repository and hands the styled copy back to OneSignal. The repository comes
 * from a Hilt entry point at call time. The insert runs on a private IO scope, so display does not
 * wait for it.
 */
package app.norsanor.headlockvintageclothingltd.onesignal

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log

import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.headlockvintageclothingltd.R

import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import java.math.BigInteger

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    /**
     * Assigned in remoteNotificationReceived before any save is launched; as a lateinit, reading
     * it before that assignment throws.
     */
    @Inject
    lateinit var repository: NotificationRepository
    /**
     * A SupervisorJob keeps one failed insert from cancelling the scope, so later notifications
     * can still be saved.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun remoteNotificationReceived(
        context: Context?,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        val notification = notificationReceivedEvent.notification
        val mutableNotification = notification.mutableCopy()
        // The extender runs when OneSignal builds the displayed notification, not here, and styles
        // only the copy passed to complete; the color falls back to a fixed value when the context
        // is null.
        mutableNotification.setExtender { builder ->
            builder.color =
                context?.getColor(R.color.primary) ?: BigInteger("FF00FF00", 16).toInt()

            // Each span runs from 0 to the text length, so the whole title is red, and the body
            // below gets the same treatment in blue.
            val titleBuilder: Spannable = SpannableString(notification.title)
            titleBuilder.setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                notification.title.length,
                0
            )
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    context!!.resources,
                    app.norsanor.resources.R.mipmap.ic_launcher
                )
            )
            builder.setSmallIcon(app.norsanor.resources.R.drawable.ic_notification)
            builder.setContentTitle(titleBuilder)
            val bodyBuilder: Spannable = SpannableString(notification.body)
            bodyBuilder.setSpan(
                ForegroundColorSpan(Color.BLUE),
                0,
                notification.body.length,
                0
            )
            builder.setContentText(bodyBuilder)
        }
        Log.d("OneSignal Received Notification Data", "${notification.additionalData}")
        // This must come before saveNotification, because the coroutine launched there reads the
        // field.
        repository = getNotificationRepository(context)
        saveNotification(notification, context)
        // complete gives the styled copy to OneSignal for display, while the insert may still be
        // running.
        notificationReceivedEvent.complete(mutableNotification)
    }

    private fun saveNotification(notification: OSNotification, context: Context?) {
        val id: String = notification.notificationId
        val title: String = notification.title
        val description: String = notification.body
        val image: String = notification.bigPicture ?: ""
        // optString gives an empty string for absent keys and the elvis covers missing additional
        // data, so every field is a non-null string.
        val promotionName: String = notification.additionalData?.optString("promotion_name") ?: ""
        val promotionId: String = notification.additionalData?.optString("promotion_id") ?: ""
        val contentType: String = notification.additionalData?.optString("content_type") ?: ""
        val itemId: String = notification.additionalData?.optString("item_id") ?: ""
        val scheduledFor: String = notification.additionalData?.optString("scheduled_for") ?: ""
        val notificationsEntity =
            Notification(id, title, description, image, promotionName, contentType, itemId,
                scheduledFor, promotionId)
        // The launch is not awaited, and the insert is skipped when no context was passed.
        scope.launch(Dispatchers.IO) {
            if (context != null)
                repository.insertNotification(notificationsEntity)
        }
    }

    private fun getNotificationRepository(appContext: Context?): NotificationRepository {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(appContext!!, NotificationRepositoryEntryPointInterface::class.java)
        return hiltEntryPoint.getNotificationRepository()
    }

    /**
     * Lets this class pull the singleton NotificationRepository from Hilt's application component
     * through EntryPointAccessors.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface NotificationRepositoryEntryPointInterface {
        fun getNotificationRepository(): NotificationRepository
    }
}
