/*
 * Stores pending analytics events by workKey, so one key holds at most one event, and inserting
 * the same key again replaces the earlier row.
 */
package app.norsanor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.norsanor.room.entity.AnalyticsEventEntity

@Dao
interface AnalyticsEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(event: AnalyticsEventEntity)

    /**
     * Returns null when no event has this key.
     */
    @Query("SELECT * FROM analytics_events WHERE workKey = :id")
    suspend fun getEvent(id: String): AnalyticsEventEntity?

    @Query("DELETE FROM analytics_events WHERE workKey = :id")
    suspend fun deleteEvent(id: String)
}
