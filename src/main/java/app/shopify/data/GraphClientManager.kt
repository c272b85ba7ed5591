/*
 * Turns the shop domain and storefront access token stored in DataStoreManager into a Shopify
 * GraphClient and shares the newest one with every caller of getGraphClient. Two nested
 * collectLatest calls inside a channelFlow rebuild the client when either value changes. shareIn
 * keeps one upstream collection alive in the application scope and replays the last client to new
 * subscribers.
 */
package app.shopify.data

import android.content.Context
import app.norsanor.core.di.ApplicationScope
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.GraphClient
import com.shopify.buy3.HttpCachePolicy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

class GraphClientManager @Inject constructor(
    private val context: Context,
    private val dataStoreManager: DataStoreManager,
    @ApplicationScope applicationScope: CoroutineScope,
    private val norsaNorCoreManager: NorsaNorCoreManager,
) {

    /**
     * SharingStarted.Eagerly starts collecting when this object is constructed, not at the first
     * subscription. Replay 1 hands late subscribers the current client. Until both values are
     * non-blank there is no client, so collectors wait.
     */
    private val graphClient: SharedFlow<GraphClient> = getGraphClientFlow().shareIn(applicationScope, SharingStarted.Eagerly, 1)

    fun getGraphClient(): SharedFlow<GraphClient> {
        return graphClient
    }

    // Emits a new client whenever the shop domain or the storefront access token changes
    private fun getGraphClientFlow() = channelFlow {
        // collectLatest cancels the token collection whenever the domain changes and then starts
        // it again, so the new domain is paired with the token's current value.
        dataStoreManager.shopDomain.distinctUntilChanged().collectLatest { shopDomain ->
            dataStoreManager.storefrontAccessToken.distinctUntilChanged().collectLatest { token ->
                if (shopDomain.isNotBlank() && token.isNotBlank()) {
                    trySend(
                        GraphClient.build(
                            context = context,
                            shopDomain = shopDomain,
                            accessToken = token,
                        ) {
                            httpCache(context.cacheDir) {
                                // CACHE_FIRST makes queries read the HTTP cache in the app's cache
                                // directory before going to the network.
                                defaultCachePolicy = HttpCachePolicy.Default.CACHE_FIRST
                            }
                        },
                    )
                } else {
                    // Nothing is emitted here, so subscribers keep the last replayed client. This
                    // suspends until a new domain or token cancels it.
                    norsaNorCoreManager.platform.collect()
                }
            }
        }
    }
}
