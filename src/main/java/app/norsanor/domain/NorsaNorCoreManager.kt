/*
 * Turns the stored client id into a platform configuration fetched from the backend and exposes
 * parts of it to the app. The platform flow watches client id changes, fetches through getPlatform
 * on the IO dispatcher, and holds the latest result in a StateFlow that starts eagerly in the
 * application scope with null. Every getter reads platform.value when called, so each returns null
 * (or the default account version) until a fetch succeeds. A fetch also writes the storefront
 * access token and shop domain to the data store before the platform is published.
 */
package app.norsanor.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.ApplicationScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform
import app.norsanor.storelabcore.NorsaNorCore
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.norsanor.model.Client
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration
import io.ktor.client.engine.okhttp.OkHttp
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class NorsaNorCoreManager @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val resourceProvider: ResourceProvider,
    @ApplicationScope applicationScope: CoroutineScope,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    val platform: StateFlow<Platform?> = channelFlow {
        // distinctUntilChanged skips a refetch when the same id is emitted again, and
        // collectLatest cancels a fetch still running when a new id arrives, so a platform from a
        // superseded id is not sent.
        dataStoreManager.clientId.distinctUntilChanged().collectLatest { clientId ->
            if (clientId.isNotBlank()) {
                try {
                    trySend(getPlatform(clientId))
                } catch (e: CancellationException) {
                    // Rethrowing keeps the cancellation raised by collectLatest from being treated
                    // as a failed fetch.
                    throw e
                } catch (e: Exception) {
                    // The last platform stays in place; a later client id change fetches again.
                }
            }
        }
    }.stateIn(
        scope = applicationScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val reviewsIntegration: ReviewsIntegration?
        get() {
            // Nothing is cached, so a newer platform is seen on the next read.
            val integrations = platform.value?.shopify?.integrations
            return integrations?.reviewsIntegration
        }

    val filtersIntegration: FiltersIntegration?
        get() {
            val integrations = platform.value?.shopify?.integrations
            return integrations?.filtersIntegration
        }

    val variantOptionsIntegration: VariantOptionsIntegration?
        get() {
            val integrations = platform.value?.shopify?.integrations
            return integrations?.variantOptionsIntegration
        }

    val customerLoyaltyIntegration: CustomerLoyaltyIntegration?
        get() {
            val integrations = platform.value?.shopify?.integrations
            return integrations?.customerLoyaltyIntegration
        }

    val customer: Platform.Shopify.Customer?
        get() = platform.value?.shopify?.customer

    /**
     * Falls back to CLASSIC when no platform has loaded yet or its client has no account version.
     */
    val accountVersion: Client.CustomerAccountVersion
        get() = platform.value?.client?.customerAccountVersion
            ?: Client.CustomerAccountVersion.CLASSIC

    /**
     * Each call builds a new NorsaNorCore with its own OkHttp engine.
     */
    private suspend fun getPlatform(clientId: String): Platform = withContext(ioDispatcher) {
        val core = NorsaNorCore(
            dataServiceToken = resourceProvider.getString(R.string.data_service_token),
            shopLabClientId = clientId,
            engine = OkHttp.create(),
            environment = environment,
            ioDispatcher = ioDispatcher
        )

        // persist storefront access token and shop domain
        val response = core.initialise()
        // Storing happens before the response is returned, so these values are persisted before
        // the new platform is emitted.
        dataStoreManager.setStorefrontAccessToken(response.client.storefrontAccessToken)
        dataStoreManager.setShopDomain(response.client.shopifyDomain)

        response
    }

    private val environment: ApiEnvironment
        get() = ApiEnvironment.PRODUCTION
}
