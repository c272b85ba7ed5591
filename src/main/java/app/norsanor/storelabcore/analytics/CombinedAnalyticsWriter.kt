package app.norsanor.storelabcore.analytics

import app.norsanor.storelabcore.norsanor.SLAnalytics

/**
 * Hands each event to every writer in list order. A writer that throws stops the ones after it.
 */
class CombinedAnalyticsWriter(
    private val writers: List<AnalyticsWriter>
) : AnalyticsWriter() {
    override suspend fun logEvent(
        event: SLAnalytics.Event,
        properties: Map<SLAnalytics.Parameter, String>
    ) {
        writers.forEach { it.logEvent(event, properties) }
    }
}
