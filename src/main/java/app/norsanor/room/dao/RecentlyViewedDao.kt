/*
 * Tracks viewed products, one row per productId; upserting a known product overwrites its row, and
 * both queries emit again on every table change.
 */
package app.norsanor.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.norsanor.room.entity.RecentlyViewedEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentlyViewedDao {
    @Upsert
    suspend fun upsert(product: RecentlyViewedEntity)

    @Query("SELECT * FROM recently_viewed ORDER BY viewedAt DESC")
    fun getRecentlyViewed(): Flow<List<RecentlyViewedEntity>>

    /**
     * Emits null while the table is empty.
     */
    @Query("SELECT * FROM recently_viewed ORDER BY viewedAt DESC LIMIT 1")
    fun getLatest(): Flow<RecentlyViewedEntity?>
}
