package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * viewedAt orders the list; viewing a product again moves it to the front.
 */
@Entity(tableName = "recently_viewed")
data class RecentlyViewedEntity(
    @PrimaryKey val productId: String,
    val viewedAt: Long = System.currentTimeMillis()
)
