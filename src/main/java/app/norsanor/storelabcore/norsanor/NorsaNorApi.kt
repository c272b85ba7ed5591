package app.norsanor.storelabcore.norsanor

import app.norsanor.storelabcore.norsanor.model.ClientDto
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.commonConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonObject

/**
 * The client's configuration service. The token goes into the Authorization header as given, as
 * the app's own ClientApi sends it. LOCAL has no address of its own here and uses staging.
 */
class NorsaNorApi(
    accessToken: String,
    engine: HttpClientEngine,
    private val environment: ApiEnvironment,
) {
    private val client = HttpClient(engine) {
        expectSuccess = true
        commonConfig()
        defaultRequest {
            header(HttpHeaders.Authorization, accessToken)
            accept(ContentType.Application.Json)
        }
    }

    suspend fun getClient(clientId: String): Result<ClientDto> = catching {
        client.get(url("/api/v1/clients/$clientId")).body()
    }

    /**
     * The integrations object, keyed by provider name (see ShopifyIntegrationsLoader).
     */
    suspend fun getIntegrations(clientId: String): Result<JsonObject> = catching {
        client.get(url("/api/v1/clients/$clientId/integrations")).body()
    }

    private fun url(path: String): String = when (environment) {
        ApiEnvironment.PRODUCTION -> productionUrl(path)
        ApiEnvironment.STAGING, ApiEnvironment.LOCAL -> stagingUrl(path)
    }

    // Unlike runCatching, lets cancellation through.
    private inline fun <T> catching(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
