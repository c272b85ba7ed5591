/*
 * Declares the app's Room database over six entity tables and one abstract DAO accessor for each
 * data area, which Room implements.
 */
package app.norsanor.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.norsanor.room.dao.AnalyticsEventDao
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.dao.WishlistDao
import app.norsanor.room.entity.AnalyticsEventEntity
import app.norsanor.room.entity.CustomerEntity
import app.norsanor.room.entity.NotificationEntity
import app.norsanor.room.entity.RecentlyViewedEntity
import app.norsanor.room.entity.SubscriptionEntity
import app.norsanor.room.entity.WishlistEntity

/**
 * Room checks the schema against version 1 when the database opens, so changing any entity without
 * raising the version makes opening fail. exportSchema = false means no schema file is written.
 */
@Database(
    entities = [
        AnalyticsEventEntity::class,
        WishlistEntity::class,
        RecentlyViewedEntity::class,
        SubscriptionEntity::class,
        NotificationEntity::class,
        CustomerEntity::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Instances come from Room.databaseBuilder in PersistenceModule, not from a constructor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun analyticsEventDao(): AnalyticsEventDao

    abstract fun wishlistDao(): WishlistDao

    abstract fun recentlyViewedDao(): RecentlyViewedDao

    abstract fun subscriptionDao(): SubscriptionDao

    abstract fun notificationDao(): NotificationDao
}
