package app.norsanor.storelabcore

import app.norsanor.shopify.data.customer.Auth
import app.norsanor.shopify.data.customer.Details
import app.norsanor.storelabcore.norsanor.NorsaNorApi
import app.norsanor.storelabcore.norsanor.mapper.toClient
import app.norsanor.storelabcore.norsanor.mapper.toFeatureFlags
import app.norsanor.storelabcore.util.ApiEnvironment

import io.ktor.client.engine.HttpClientEngine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * Entry point for NorsaNor. Create it with your NorsaNor token, client ID and a
 * [HttpClientEngine] for networking, then call [initialise] to load the [Platform] object.
 */
public class NorsaNorCore(
    private val dataServiceToken: String,
    private val shopLabClientId: String,
    private val engine: HttpClientEngine,
    private val environment: ApiEnvironment = ApiEnvironment.STAGING,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * One API client per NorsaNorCore. It shares the caller's engine with every integration built
     * later.
     */
    private val api = NorsaNorApi(
        accessToken = dataServiceToken,
        engine = engine,
        environment = environment,
    )

    /**
     * Fetches the client configuration and integrations from NorsaNor, then returns
     * a wired [Platform] object, or the empty platform when the client can't be loaded.
     *
     * A [Platform.Shopify.Customer] is only created when a headless integration with
     * a client ID is configured.
     */
    public suspend fun initialise(): Platform = withContext(ioDispatcher) {
        // Both requests start concurrently within this withContext scope, so the total wait is the
        // slower of the two rather than their sum.
        val clientDeferred = async { api.getClient(shopLabClientId) }
        val integrationsDeferred = async { api.getIntegrations(shopLabClientId) }

        val clientResult = clientDeferred.await()
        val integrationsResult = integrationsDeferred.await()

        val client = clientResult.getOrNull()
        val featureFlags = client?.toFeatureFlags()
        val clientConfig = client?.toClient()
        // A failed integrations request degrades to an empty object. The platform then loads with
        // no integrations instead of failing.
        val integrationsJson = integrationsResult.getOrNull() ?: JsonObject(emptyMap())

        // Without client config nothing can be wired, so the empty platform is returned even when
        // the integrations loaded.
        if (clientConfig == null) {
            return@withContext emptyPlatform
        }

        val shopifyIntegrations = ShopifyIntegrationsLoader(
            clientId = shopLabClientId,
            accessToken = dataServiceToken,
            engine = engine,
            environment = environment,
        ).getShopifyIntegrations(integrationsJson)

        // This clientId is the headless client ID from the integrations JSON, not the NorsaNor
        // one. Auth and Details both use the client's shopifyId as the shop domain.
        val customer = shopifyIntegrations.headlessIntegration?.clientId?.let { clientId ->
            val auth = Auth(
                engine = engine,
                shopId = clientConfig.shopifyId,
                clientId = clientId,
            )
            val details = Details(
                myShopDomain = clientConfig.shopifyId,
            )

            Platform.Shopify.Customer(
                auth = auth,
                details = details,
            )
        }

        Platform(
            shopify = Platform.Shopify(
                integrations = shopifyIntegrations,
                customer = customer,
            ),
            client = clientConfig,
            featureFlags = featureFlags,
        )
    }
}
