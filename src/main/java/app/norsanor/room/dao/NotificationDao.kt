/*
 * Keeps received notifications: an insert with a known notificationId replaces that row, getAll
 * emits the whole table again after each change, and deleteAll empties it.
 */
package app.norsanor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.norsanor.room.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notification: NotificationEntity)

    /**
     * Newest first.
     */
    @Query("SELECT * FROM notifications ORDER BY receivedAt DESC")
    fun getAll(): Flow<List<NotificationEntity>>

    @Query("DELETE FROM notifications")
    suspend fun deleteAll()
}
