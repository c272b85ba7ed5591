/*
 * Uploads one queued analytics event per run. It loads the stored row named by the event_id input,
 * rebuilds the typed event and parameters from their stored names and JSON, passes them to the
 * writer, and only then deletes the row. Network and cancellation errors ask WorkManager to retry
 * and leave the row for the next attempt. Other errors are reported and end the work as failed.
 * getForegroundInfo supplies the notification shown when the work runs in the foreground.
 */
package app.norsanor.data.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import app.norsanor.core.logToSentry
import app.norsanor.core.di.IoDispatcher
import app.norsanor.room.dao.AnalyticsEventDao
import app.norsanor.storelabcore.analytics.AnalyticsWriter
import app.norsanor.storelabcore.norsanor.SLAnalytics

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class AnalyticsWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val analyticsWriter: AnalyticsWriter,
    private val analyticsDao: AnalyticsEventDao
) : CoroutineWorker(context, params) {
    override suspend fun getForegroundInfo(): ForegroundInfo = context.analyticsForegroundInfo()

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        try {
            // Without an id there is nothing to look up, so the work fails and is not retried.
            val eventId = inputData.getString("event_id") ?: return@withContext Result.failure()
            val entity = analyticsDao.getEvent(eventId)

            if (entity == null) {
                return@withContext Result.failure()
            }

            // Reconstruct the event from stored data
            val properties = Json.decodeFromString<Map<String, String>>(entity.properties)
            val parameterMap = properties.entries.associate { (key, value) ->
                SLAnalytics.Parameter.valueOf(key) to value
            }
            val event = SLAnalytics.Event.valueOf(entity.event)

            // Log the event (this actually performs the analytics)
            analyticsWriter.logEvent(event, parameterMap)

            // Success! Delete it from the database
            analyticsDao.deleteEvent(eventId)

            Result.success()
        } catch (e: Exception) {
            when (e) {
                is CancellationException,
                is UnknownHostException,
                is SocketTimeoutException,
                is HttpRequestTimeoutException,
                is ConnectException -> {
                    println("Network error during analytics upload, will retry")
                    Result.retry()
                }
                else -> {
                    println("Error processing analytics event")
                    logToSentry(e)
                    Result.failure()
                }
            }
        }
    }
}
