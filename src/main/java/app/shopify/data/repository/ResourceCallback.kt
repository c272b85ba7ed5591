package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.shopify.data.helpers.buildQuery
import app.norsanor.core.Resource
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphCallResultCallback
import com.shopify.buy3.Storefront
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The message of an Error when neither the server nor the failure gives one.
 */
internal const val UNKNOWN_ERROR_MESSAGE = "An unexpected error occurred. Please try again."

/**
 * Resumes the continuation exactly once: with what read makes of the response data, or with an
 * Error carrying the first GraphQL error, the failure's message or UNKNOWN_ERROR_MESSAGE when read
 * finds nothing.
 */
internal abstract class ResourceCallback<D, T>(
    private val continuation: CancellableContinuation<Resource<T>>
) : GraphCallResultCallback<D> {

    abstract fun read(data: D): Resource<T>?

    override fun invoke(result: GraphCallResult<D>) {
        continuation.resume(
            when (result) {
                is GraphCallResult.Failure -> Resource.Error(result.error.message ?: UNKNOWN_ERROR_MESSAGE)
                is GraphCallResult.Success ->
                    result.response.errors.firstOrNull()?.let { Resource.Error(it.message()) }
                        ?: result.response.data?.let { read(it) }
                        ?: Resource.Error(UNKNOWN_ERROR_MESSAGE)
            }
        )
    }
}

/**
 * Runs a query in the store's country and language and maps its data with map; a null from map
 * gives an Error.
 */
internal suspend fun <T> queryResource(
    graphClientManager: GraphClientManager,
    dataStoreManager: DataStoreManager,
    query: Storefront.QueryRootQueryDefinition,
    map: (Storefront.QueryRoot) -> T?
): Resource<T> {
    val language = dataStoreManager.storeLanguage.first()
    val country = dataStoreManager.getStoreCountry().first()
    val client = graphClientManager.getGraphClient().first()
    return suspendCancellableCoroutine { continuation ->
        client.queryGraph(buildQuery(country, language, query))
            .enqueue(object : ResourceCallback<Storefront.QueryRoot, T>(continuation) {
                override fun read(data: Storefront.QueryRoot): Resource<T>? = map(data)?.let { Resource.Success(it) }
            })
    }
}
