package app.norsanor.headlockvintageclothingltd.presentation.account.notifications

import app.norsanor.domain.model.local.Notification

/**
 * The stored notifications, empty until the first read.
 */
data class NotificationState(
    val notifications: List<Notification> = emptyList()
)
