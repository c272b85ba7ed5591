/*
 * Holds one subscription per variantId; inserting the same variant replaces its row, and
 * getByVariantId emits null until a row exists and again after deleteByVariantId removes it.
 */
package app.norsanor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.norsanor.room.entity.SubscriptionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(subscription: SubscriptionEntity)

    @Query("SELECT * FROM subscriptions WHERE variantId = :variantId")
    fun getByVariantId(variantId: String): Flow<SubscriptionEntity?>

    @Query("DELETE FROM subscriptions WHERE variantId = :variantId")
    suspend fun deleteByVariantId(variantId: String)
}
