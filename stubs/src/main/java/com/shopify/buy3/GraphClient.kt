// Stand-in for the Mobile Buy SDK's GraphClient, written from the app's calls.
package com.shopify.buy3

import android.content.Context
import java.io.File
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Posts Storefront operations as `{"query": text}` to `https://{shopDomain}/api/2024-07/graphql`
 * with the storefront access token header.
 */
class GraphClient private constructor(
    private val httpClient: OkHttpClient,
    private val endpoint: String,
    private val accessToken: String,
    val defaultCachePolicy: HttpCachePolicy,
) {

    fun queryGraph(query: Storefront.QueryRootQuery): GraphCall<Storefront.QueryRoot> =
        call(query.toString()) { Storefront.QueryRoot(it) }

    fun mutateGraph(mutation: Storefront.MutationQuery): GraphCall<Storefront.Mutation> =
        call(mutation.toString()) { Storefront.Mutation(it) }

    private fun <T> call(operation: String, parse: (JSONObject) -> T): GraphCall<T> {
        val request = Request.Builder()
            .url(endpoint)
            .header("X-Shopify-Storefront-Access-Token", accessToken)
            .post(JSONObject().put("query", operation).toString().toRequestBody("application/json".toMediaType()))
            .build()
        return GraphCall(httpClient.newCall(request), parse)
    }

    class Config internal constructor() {
        internal var cache: Cache? = null
        internal var cachePolicy = HttpCachePolicy.Default.NETWORK_ONLY

        /**
         * This stub backs httpCache only with OkHttp's Cache, which stores no POST responses, and
         * the chosen policy reaches no request built here; the SDK's own cache keeps query
         * responses under that policy.
         */
        fun httpCache(cacheDirectory: File, configure: HttpCacheConfig.() -> Unit = {}) {
            val config = HttpCacheConfig().apply(configure)
            cache = Cache(cacheDirectory, config.cacheMaxSizeBytes)
            cachePolicy = config.defaultCachePolicy
        }
    }

    class HttpCacheConfig internal constructor() {
        var cacheMaxSizeBytes: Long = 10L * 1024 * 1024
        var defaultCachePolicy: HttpCachePolicy = HttpCachePolicy.Default.NETWORK_ONLY
    }

    companion object {
        fun build(context: Context, shopDomain: String, accessToken: String, configure: Config.() -> Unit = {}): GraphClient {
            val config = Config().apply(configure)
            return GraphClient(
                httpClient = OkHttpClient.Builder().cache(config.cache).build(),
                endpoint = "https://$shopDomain/api/2024-07/graphql",
                accessToken = accessToken,
                defaultCachePolicy = config.cachePolicy,
            )
        }
    }
}
