/*
 * Sends analytics events as JSON POST bodies to an endpoint chosen by environment. The companion
 * factories fix the environment, and only the local one supplies a base URL. Each logEvent call
 * converts its parameters to JSON values, appends the event name and posts the map through this
 * writer's Ktor client, which adds auth, 15-second timeouts and retries with exponential backoff.
 */
package app.norsanor.storelabcore.norsanor

import app.norsanor.storelabcore.analytics.AnalyticsWriter
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.commonConfig
import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.encodeToJsonElement

/**
 * The constructor is private so that the factories below set analyticsURL only for LOCAL, where
 * norsanor dereferences it with !!.
 */
class NorsaNorAnalyticsWriter private constructor(
    token: String,
    private val environment: ApiEnvironment,
    private val analyticsURL: String? = null
): AnalyticsWriter() {

    private val client = HttpClient {
        commonConfig()
        install(Auth) { authConfig(token) }
        install(HttpTimeout) {
            requestTimeoutMillis = 15000
            socketTimeoutMillis = 15000
            connectTimeoutMillis = 15000
        }
        install(HttpRequestRetry) {
            // Only the retry count of 5 survives from this call, because the later retryIf and
            // retryOnExceptionIf calls replace its conditions.
            retryOnExceptionOrServerErrors(5)
            // Every non-success status is retried, including 4xx responses.
            retryIf { _, httpResponse ->
                !httpResponse.status.isSuccess()
            }
            retryOnExceptionIf { _, throwable ->
                throwable is SocketTimeoutException || throwable is ConnectTimeoutException
            }
            exponentialDelay()
        }
    }

    override suspend fun logEvent(event: SLAnalytics.Event, properties: Map<SLAnalytics.Parameter, String>) {
        // An items value must be a JSON array string, or parsing or the cast throws. Every other
        // value is encoded as a JSON string, so "3" becomes "3" with quotes and not the number 3.
        val encodedProperties = properties.map { (parameter, value) ->
            return@map when(parameter) {
                SLAnalytics.Parameter.items -> Pair(
                    parameter,
                    Json.parseToJsonElement(value) as JsonArray,
                )
                else -> {
                    Pair(
                        parameter, Json.Default.encodeToJsonElement(value)
                    )
                }
            }
        }.toMutableList()
        // toMap keeps the last pair for a key, so this event name overrides any event entry
        // already in properties.
        encodedProperties.add(
            Pair(SLAnalytics.Parameter.event, Json.Default.encodeToJsonElement(event.name))
        )
        client.post {
            val path = when(environment) {
                ApiEnvironment.LOCAL -> "/api/v1/activities"
                else -> "/api/activity"
            }
            norsanor(path)
            contentType(ContentType.Application.Json)
            setBody(encodedProperties.toMap())
        }
    }

    // Points the request at the analytics endpoint of the current environment.
    private fun HttpRequestBuilder.norsanor(path: String) {
        when (environment) {
            ApiEnvironment.LOCAL -> url {
                takeFrom(analyticsURL!!)
                // The path replaces any path already in analyticsURL.
                encodedPath = path
            }
            ApiEnvironment.PRODUCTION -> url { takeFrom(productionUrl(path)) }
            ApiEnvironment.STAGING -> url { takeFrom(stagingUrl(path)) }
        }
    }

    companion object {

        fun createStaging(token: String): NorsaNorAnalyticsWriter {
            return NorsaNorAnalyticsWriter(token, ApiEnvironment.STAGING)
        }

        fun createProduction(token: String): NorsaNorAnalyticsWriter {
            return NorsaNorAnalyticsWriter(token, ApiEnvironment.PRODUCTION)
        }

        /**
         * The analyticsURL given here is the base URL that LOCAL requests are sent to.
         */
        fun createLocal(token: String, analyticsURL: String): NorsaNorAnalyticsWriter {
            return NorsaNorAnalyticsWriter(token, ApiEnvironment.LOCAL, analyticsURL)
        }
    }
}
