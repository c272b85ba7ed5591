/*
 * A Hilt module in the application-wide component that builds one Room database file and provides
 * its DAOs for injection.
 */
package app.norsanor.room

import android.app.Application
import androidx.room.Room
import app.norsanor.room.dao.AnalyticsEventDao
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.dao.WishlistDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PersistenceModule {

    /**
     * Singleton scope gives one database per application component. The file name "norsanor.db" is
     * fixed; renaming it opens a different, empty database.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, "norsanor.db").build()

    /**
     * Each DAO comes from the single database instance, so all of them work on the same database
     * file.
     */
    @Provides
    @Singleton
    fun provideAnalyticsEventDao(database: AppDatabase): AnalyticsEventDao = database.analyticsEventDao()

    @Provides
    @Singleton
    fun provideNotificationDao(database: AppDatabase): NotificationDao = database.notificationDao()

    @Provides
    @Singleton
    fun provideWishlistItemDao(database: AppDatabase): WishlistDao = database.wishlistDao()

    @Provides
    @Singleton
    fun provideRecentlyViewedProductDao(database: AppDatabase): RecentlyViewedDao = database.recentlyViewedDao()

    @Provides
    @Singleton
    fun provideSubscriptionDao(database: AppDatabase): SubscriptionDao = database.subscriptionDao()
}
