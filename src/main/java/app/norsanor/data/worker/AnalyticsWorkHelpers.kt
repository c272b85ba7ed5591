/*
 * Builds the foreground notification and the network constraint used by analytics background work.
 * analyticsForegroundInfo wraps a low-priority notification under a fixed id. On Android O and
 * later the channel is registered first, because a notification there must belong to an existing
 * channel.
 */
package app.norsanor.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.NetworkType

import app.norsanor.resources.R

private const val ANALYTICS_NOTIFICATION_ID = 101
private const val ANALYTICS_NOTIFICATION_CHANNEL_ID = "AnalyticsNotificationChannel"

fun Context.analyticsForegroundInfo(): ForegroundInfo {
    return ForegroundInfo(
        ANALYTICS_NOTIFICATION_ID,
        analyticsWorkNotification(),
    )
}

private fun Context.analyticsWorkNotification(): Notification {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            ANALYTICS_NOTIFICATION_CHANNEL_ID,
            getString(R.string.processing),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Background tasks for " + getString(R.string.app_name)
        }

        // The as? cast and the ?. call skip channel creation when the service is unavailable,
        // instead of throwing.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.createNotificationChannel(channel)
    }

    return NotificationCompat.Builder(this, ANALYTICS_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(getString(R.string.processing))
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .build()
}

/**
 * This is a getter, so each read builds a new Constraints object that requires any connected
 * network.
 */
internal val analyticsConstraints
    get() = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()
