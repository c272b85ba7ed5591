/*
 * Stores received pushes for the inbox and serves them as a Flow; deleteAllNotifications empties
 * it.
 */
package app.norsanor.domain.repository

import app.norsanor.domain.model.local.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun insertNotification(notification: Notification)

    fun getNotifications(): Flow<List<Notification>>

    suspend fun deleteAllNotifications()
}
