/*
 * Stores notifications in Room through NotificationDao and exposes them as a Flow of domain
 * models, converting between Notification and NotificationEntity in both directions.
 */
package app.norsanor.data.repository

import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.entity.NotificationEntity
import kotlinx.coroutines.flow.map

class NotificationRepositoryImpl(
    private val dao: NotificationDao,
) : NotificationRepository {

    /**
     * Arguments are positional, so their order must match the entity constructor; swapping two
     * fields of the same type would compile silently and store each in the other's column.
     */
    override suspend fun insertNotification(notification: Notification) = with(notification) {
        dao.insert(
            NotificationEntity(
                notificationId, title, description, image, promotionName, contentType, itemId,
                scheduledFor, promotionId
            )
        )
    }

    override fun getNotifications() = dao.getAll().map { list ->
        list.map {
            Notification(
                it.notificationId, it.title, it.description, it.image, it.promotionName,
                it.contentType, it.itemId, it.scheduledFor, it.promotionId
            )
        }
    }

    override suspend fun deleteAllNotifications() = dao.deleteAll()
}
