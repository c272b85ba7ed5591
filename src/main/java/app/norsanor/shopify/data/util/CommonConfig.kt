package app.norsanor.shopify.data.util

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

// JSON bodies ignore keys the models do not declare; requests and responses are logged.
fun HttpClientConfig<*>.commonConfig() {
    install(ContentNegotiation) {
        json(Json { ignoreUnknownKeys = true })
    }
    install(Logging) {
        logger = LoggingHttpInterceptor()
    }
}
