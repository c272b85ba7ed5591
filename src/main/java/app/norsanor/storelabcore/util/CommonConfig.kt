package app.norsanor.storelabcore.util

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Keys that a DTO does not declare are skipped, so providers may send more than is read.
 */
internal val lenientJson = Json { ignoreUnknownKeys = true }

/**
 * JSON bodies through [lenientJson], and one log line per request and response (no headers, so
 * no keys reach the log).
 */
fun HttpClientConfig<*>.commonConfig() {
    install(ContentNegotiation) {
        json(lenientJson)
    }
    install(Logging) {
        logger = Logger.SIMPLE
        level = LogLevel.INFO
    }
}
