/*
 * One wishlist row per productId; price is kept as a string in currencyCode, and addedAt, set at
 * construction, orders the list.
 */
package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wishlist")
data class WishlistEntity(
    @PrimaryKey val productId: String,
    val productTitle: String,
    val image: String?,
    val price: String,
    val currencyCode: String,
    val productType: String,
    val addedAt: Long = System.currentTimeMillis()
)
