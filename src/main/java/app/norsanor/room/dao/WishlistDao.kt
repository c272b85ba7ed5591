/*
 * Keeps wishlist products keyed by productId; adding a product already present replaces the whole
 * row, so a fresh addedAt moves it to the end of getWishlist.
 */
package app.norsanor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.norsanor.room.entity.WishlistEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WishlistDao {
    /**
     * In the order they were added, the last added last.
     */
    @Query("SELECT * FROM wishlist ORDER BY addedAt")
    fun getWishlist(): Flow<List<WishlistEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: WishlistEntity)

    @Query("DELETE FROM wishlist WHERE productId = :productId")
    suspend fun delete(productId: String)
}
