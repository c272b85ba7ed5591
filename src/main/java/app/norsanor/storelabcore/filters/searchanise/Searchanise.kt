/*
 * Fetches one page of products and facets, either for a collection or for a text query. A
 * collection request is sent as an empty query plus a collection restriction. Both calls turn the
 * cursor into a page number, build the shared query in searchaniseParameters, decode the body into
 * SearchaniseDto and map it through toFiltersResult. One HttpClient per instance serves every
 * call.
 */
package app.norsanor.storelabcore.filters.searchanise

import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.PAGE_SIZE
import app.norsanor.storelabcore.filters.cursorToPage
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.util.commonConfig
import app.norsanor.storelabcore.util.requestCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Searchanise search API (public docs): GET https://searchserverapi.com/getresults with the
 * public apiKey. Chosen options go out as restrictBy[attribute]=a|b, a slider as "from,to"; the
 * collection restriction restrictBy[collection_ids] is inferred.
 */
class Searchanise(
    engine: HttpClientEngine,
    private val apiKey: String,
) : FiltersIntegration() {

    /**
     * expectSuccess makes a non-2xx status throw inside requestCatching instead of being decoded.
     */
    private val client = HttpClient(engine) {
        expectSuccess = true
        commonConfig()
    }

    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        // The cursor is parsed before requestCatching, so a non-numeric cursor throws to the
        // caller instead of becoming FiltersResult.error.
        val page = cursorToPage(collectionRequest.nextCursor)
        return requestCatching {
            client.get(SEARCHANISE_URL) {
                searchaniseParameters(page, collectionRequest.sortBy, filtersRequest)
                // q is left empty so that only the collection restriction narrows the results.
                parameter("q", "")
                parameter(
                    "restrictBy[collection_ids]",
                    collectionRequest.collectionId.substringAfter("Collection/")
                )
            }.body<SearchaniseDto>()
        }.toFiltersResult(page)
    }

    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        val page = cursorToPage(searchRequest.nextCursor)
        return requestCatching {
            client.get(SEARCHANISE_URL) {
                searchaniseParameters(page, searchRequest.sortBy, filtersRequest)
                parameter("q", searchRequest.searchQuery)
            }.body<SearchaniseDto>()
        }.toFiltersResult(page)
    }

    override fun getFiltersType(): FiltersType = FiltersType.SEARCHANISE

    private fun HttpRequestBuilder.searchaniseParameters(
        page: Int,
        sortBy: SortOption?,
        filtersRequest: List<FiltersRequest>?,
    ) {
        parameter("apiKey", apiKey)
        parameter("output", "json")
        parameter("items", true)
        parameter("facets", true)
        // Pages are 1-based but startIndex is an offset: page 3 gives (3 - 1) * 20 = 40.
        parameter("startIndex", (page - 1) * PAGE_SIZE)
        parameter("maxResults", PAGE_SIZE)
        // A null sort sends neither sortBy nor sortOrder.
        sortBy?.let {
            val (key, order) = it.getKey()
            parameter("sortBy", key)
            parameter("sortOrder", order)
        }
        // Each filter gets one restrictBy entry with its options joined by |, so red and blue give
        // red|blue. A slider's 10.0:250.0 becomes 10.0,250.0.
        filtersRequest?.forEach { filterRequest ->
            parameter(
                "restrictBy[${filterRequest.filterId}]",
                filterRequest.filterOptions.joinToString("|") { it.replace(':', ',') }
            )
        }
    }

    private fun Result<SearchaniseDto>.toFiltersResult(page: Int): FiltersResult {
        val dto = getOrNull()
        // hasNextPage relies on the response's own offset: startIndex 40 plus 20 items against
        // totalItems 75 gives 60 < 75, so more remain. A failure, or a body without totalItems
        // (which defaults to 0), gives false. nextCursor is always page + 1.
        return FiltersResult(
            filters = dto?.facets?.map { it.toFilters() } ?: emptyList(),
            productIds = dto?.items?.map { it.toProductId() } ?: emptyList(),
            hasNextPage = dto != null && dto.startIndex + dto.items.size < dto.totalItems,
            nextCursor = (page + 1).toString(),
            currentCursor = page.toString(),
            totalItems = dto?.totalItems,
            error = exceptionOrNull(),
        )
    }

    /**
     * Only LOW_TO_HIGH and MANUAL sort ascending; every other option sorts descending.
     */
    private fun SortOption.getKey(): Pair<String, String> = when (this) {
        SortOption.RECOMMENDED -> "relevance" to "desc"
        SortOption.WHATS_NEW -> "created" to "desc"
        SortOption.BEST_SELLING -> "sales_amount" to "desc"
        SortOption.LOW_TO_HIGH -> "price" to "asc"
        SortOption.HIGH_TO_LOW -> "price" to "desc"
        SortOption.MANUAL -> "position" to "asc"
    }

    private companion object {
        const val SEARCHANISE_URL = "https://searchserverapi.com/getresults"
    }
}
