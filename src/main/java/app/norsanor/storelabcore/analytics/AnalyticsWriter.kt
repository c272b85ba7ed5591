package app.norsanor.storelabcore.analytics

import app.norsanor.storelabcore.norsanor.SLAnalytics

/**
 * A destination for analytics events. An event that can't be delivered throws, so the caller can
 * keep it and try again.
 */
abstract class AnalyticsWriter {
    abstract suspend fun logEvent(
        event: SLAnalytics.Event,
        properties: Map<SLAnalytics.Parameter, String>
    )
}
