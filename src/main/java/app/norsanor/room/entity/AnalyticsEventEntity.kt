package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An analytics event waiting to be sent; properties is the JSON object of its parameters.
 */
@Entity(tableName = "analytics_events")
data class AnalyticsEventEntity(
    @PrimaryKey val workKey: String,
    val event: String,
    val properties: String
)
