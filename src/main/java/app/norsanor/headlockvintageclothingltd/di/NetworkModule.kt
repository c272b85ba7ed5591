/*
 * Supplies two app-wide network singletons: an OkHttpClient with a logging interceptor attached,
 * and the NetworkMonitor. Every injection of either type shares the one instance.
 */
package app.norsanor.headlockvintageclothingltd.di

import android.content.Context

import app.norsanor.domain.repository.NetworkMonitor
import app.norsanor.headlockvintageclothingltd.util.NetworkMonitorImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun getOkHttpClient(): OkHttpClient {
        // NONE level keeps the headers and bodies of requests and responses sent through
        // this client out of the device log.
        val interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()
    }

    @Provides
    @Singleton
    fun bindsNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor {
        // It is constructed with the application context, so the shared monitor never holds a
        // reference to an Activity.
        return NetworkMonitorImpl(context)
    }
}
