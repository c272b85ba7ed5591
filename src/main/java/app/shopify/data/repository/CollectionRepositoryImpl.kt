/*
 * Fetches Storefront collections for the stored language and country. Each method reads the
 * language, country and GraphQL client once with first(), builds a query through buildQuery, then
 * turns the client's callback-based enqueue into a suspend call with suspendCancellableCoroutine.
 * getCollectionByID looks up a node by ID and maps it with toFeaturedCollection. getCollectionData
 * asks for a few collection fields and maps them with toCollection. A failed call or absent data
 * gives null.
 */
package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.shopify.data.helpers.buildQuery
import app.shopify.data.mapper.toCollection
import app.shopify.data.mapper.toFeaturedCollection
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.DataStoreManager
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Each call takes only the current first value of every flow, so a later language or country
 * change affects only calls made after it.
 */
internal class CollectionRepositoryImpl @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val graphClientManager: GraphClientManager
) : CollectionRepository {

    override suspend fun getCollectionByID(id: String, productsPerRow: Int): Collection? {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        val query = buildQuery(
            country = country,
            language = language,
            query = collectionByIdQuery(collectionID = ID(id), productsPerRow = productsPerRow)
        )
        // The caller stays suspended until the enqueue callback resumes it with null or the mapped
        // collection.
        return suspendCancellableCoroutine {
            // A Failure is logged and gives null. A node of another type also yields null.
            client.queryGraph(query).enqueue { response ->
                when (response) {
                    is GraphCallResult.Failure -> {
                        Timber.d(response.error)
                        it.resume(null)
                    }
                    is GraphCallResult.Success -> it.resume(
                        (response.response.data?.node as? Storefront.Collection)?.toFeaturedCollection()
                    )
                }
            }
        }
    }

    override suspend fun getCollectionData(id: String): Collection? {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        // This queries the collection field directly and requests only title, handle, description
        // and image URL, with no product fields.
        val query = buildQuery(country = country, language = language) { queryRoot ->
            queryRoot.collection({ args -> args.id(ID(id)) }) {
                it.title().handle().description().image { image ->
                    image.url()
                }
            }
        }
        return suspendCancellableCoroutine {
            client.queryGraph(query).enqueue { response ->
                when (response) {
                    is GraphCallResult.Failure -> it.resume(null)
                    is GraphCallResult.Success -> {
                        // A successful response with no collection, such as for an id that matches
                        // nothing, resumes with null.
                        if (response.response.data?.collection != null) {
                            it.resume(
                                response.response.data?.collection?.toCollection()
                            )
                        } else {
                            it.resume(null)
                        }
                    }
                }
                it.cancel()
            }
        }
    }
}
