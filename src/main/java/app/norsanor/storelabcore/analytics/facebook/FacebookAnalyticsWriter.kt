/*
 * Forwards analytics events to the Facebook app events logger. Each event's properties are copied
 * into a Bundle, keyed by each parameter's name, and logged under the event's name.
 */
package app.norsanor.storelabcore.analytics.facebook

import android.content.Context
import android.os.Bundle
import app.norsanor.storelabcore.analytics.AnalyticsWriter
import app.norsanor.storelabcore.norsanor.SLAnalytics
import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsWriter(context: Context): AnalyticsWriter() {
    /**
     * Built on the first logEvent call, not when the writer is constructed.
     */
    private val facebookLogger by lazy { AppEventsLogger.newLogger(context) }

    override suspend fun logEvent(
        event: SLAnalytics.Event,
        properties: Map<SLAnalytics.Parameter, String>
    ) {
        // Every value goes in as a string, so the logger sees no numeric parameters.
        val map = Bundle()
        properties.forEach {
            map.putString(it.key.name, it.value)
        }

        facebookLogger.logEvent(event.name, map)
    }
}
