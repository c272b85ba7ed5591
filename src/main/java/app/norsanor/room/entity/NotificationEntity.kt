/*
 * Stores one received notification per notificationId; receivedAt defaults to the time the object
 * is built, and NotificationDao.getAll sorts by it, newest first.
 */
package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey val notificationId: String,
    val title: String,
    val description: String,
    val image: String,
    val promotionName: String,
    val contentType: String,
    val itemId: String,
    val scheduledFor: String,
    val promotionId: String,
    val receivedAt: Long = System.currentTimeMillis()
)
