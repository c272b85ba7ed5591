/*
 * Links a subscribed variantId, the primary key, to its productId.
 */
package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "subscriptions")
data class SubscriptionEntity(
    @PrimaryKey val variantId: String,
    val productId: String
)
