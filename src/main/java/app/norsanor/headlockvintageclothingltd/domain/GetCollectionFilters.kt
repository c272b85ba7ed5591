/*
 * Fetches the filter definitions for a collection or a search query from the optional filters
 * integration and maps them to domain Filter objects. A collectionId is first resolved through
 * GetCollection and the result is cached on the instance, and the collection branch takes
 * precedence over the query. Selected options are sent as FiltersRequest entries. Cancellation is
 * rethrown, while other failures are logged to Sentry and give null. A missing integration, or a
 * call with neither a collection nor a query, also gives null.
 */
package app.norsanor.headlockvintageclothingltd.domain

import app.norsanor.core.logToSentry
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.mapper.toFilter
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Filter
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.SearchRequest

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * This use case will retrieve the filters for a specific collection or search query
 *
 */
class GetCollectionFilters @Inject constructor(
    private val norsaNorCore: NorsaNorCoreManager,
    private val getCollection: GetCollection
) {
    /**
     * The value persists between calls, so once it is set, a later call that passes only a query
     * still uses the collection branch.
     */
    private var collection: Collection? = null

    suspend operator fun invoke(
        collectionId: String? = null,
        query: String? = null,
        filters: Map<String, Set<String>> = emptyMap()
    ): List<Filter>? {
        var filtersResult: FiltersResult?

        if (collectionId != null) {
            // This call sits outside the try, so a collection that can't be loaded throws to the
            // caller instead of producing null.
            collection = getCollection(collectionId)
        }

        // For example, a map of "color" to {"red","blue"} becomes one FiltersRequest("color",
        // ["red","blue"]).
        val filtersRequest = filters.map { FiltersRequest(it.key, it.value.toList()) }

        try {
            when {
                collection != null -> {
                    filtersResult = norsaNorCore.filtersIntegration?.collectionFiltersAndProducts(
                        CollectionRequest(
                            collection!!.id,
                            collection!!.handle
                        ),
                        filtersRequest
                    )
                }

                else -> {
                    filtersResult = query?.let {
                        norsaNorCore.filtersIntegration?.searchFiltersAndProducts(
                            SearchRequest(query),
                            filtersRequest
                        )
                    }
                }
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the generic handler below can't swallow coroutine
            // cancellation.
            throw exception
        } catch (exception: Exception) {
            filtersResult = null
            logToSentry(exception)
        }

        return filtersResult?.filters?.map { it.toFilter() }
    }
}
