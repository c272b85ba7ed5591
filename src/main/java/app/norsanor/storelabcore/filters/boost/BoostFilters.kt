/*
 * Fetches one page of product ids, with the filter tree, from the Boost service for either a
 * collection or a search query. Both calls turn the cursor into a page number and add the shared
 * query from boostParameters plus their own scope parameter. They then decode the body into
 * BoostDto and map it with toFiltersResult. One HttpClient per instance serves every call.
 */
package app.norsanor.storelabcore.filters.boost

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
 * Boost AI Search & Discovery (public docs): GET /bc-sf-filter/filter for a collection and
 * /bc-sf-filter/search for a query on services.mybcapps.com. Each chosen option goes out as
 * "{filterOptionId}[]=value", a slider as "from:to".
 */
class BoostFilters(
    engine: HttpClientEngine,
    private val shopDomain: String,
) : FiltersIntegration() {

    /**
     * expectSuccess makes a non-2xx status throw inside the requestCatching block instead of being
     * decoded as BoostDto.
     */
    private val client = HttpClient(engine) {
        expectSuccess = true
        commonConfig()
    }

    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        // The cursor is parsed before requestCatching, so a cursor that is not a number throws to
        // the caller rather than landing in FiltersResult.error.
        val page = cursorToPage(collectionRequest.nextCursor)
        return requestCatching {
            client.get("$BOOST_URL/filter") {
                boostParameters(page, collectionRequest.sortBy, filtersRequest)
                parameter("collection_scope", collectionRequest.collectionId.substringAfter("Collection/"))
            }.body<BoostDto>()
        }.toFiltersResult(page)
    }

    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        val page = cursorToPage(searchRequest.nextCursor)
        return requestCatching {
            client.get("$BOOST_URL/search") {
                boostParameters(page, searchRequest.sortBy, filtersRequest)
                parameter("q", searchRequest.searchQuery)
            }.body<BoostDto>()
        }.toFiltersResult(page)
    }

    override fun getFiltersType(): FiltersType = FiltersType.BOOST

    private fun HttpRequestBuilder.boostParameters(
        page: Int,
        sortBy: SortOption?,
        filtersRequest: List<FiltersRequest>?,
    ) {
        parameter("shop", shopDomain)
        // page is 1-based, matching what cursorToPage returns.
        parameter("page", page)
        parameter("limit", PAGE_SIZE)
        parameter("build_filter_tree", true)
        // A null sort sends no sort parameter.
        sortBy?.let { parameter("sort", it.getKey()) }
        // Each option is its own repeated parameter: options red and blue of filter c give c[]=red
        // and c[]=blue. A slider's from:to text is sent as is.
        filtersRequest?.forEach { filterRequest ->
            filterRequest.filterOptions.forEach { parameter("${filterRequest.filterId}[]", it) }
        }
    }

    /**
     * A failure gives empty lists with the error attached; nextCursor is always the next page.
     */
    private fun Result<BoostDto>.toFiltersResult(page: Int): FiltersResult {
        val boostDto = getOrNull()
        // hasNextPage compares the page against totalPage: page 2 of 5 gives true, page 5 of 5
        // gives false, and a failure always gives false. currentCursor is the page itself, so a
        // first request sent with "0" reports "1".
        return FiltersResult(
            filters = boostDto?.filter?.toFilters() ?: emptyList(),
            productIds = boostDto?.toProductIds() ?: emptyList(),
            hasNextPage = boostDto != null && page < boostDto.totalPage,
            nextCursor = (page + 1).toString(),
            currentCursor = page.toString(),
            totalItems = boostDto?.totalProduct,
            error = exceptionOrNull(),
        )
    }

    /**
     * The when is exhaustive, so a new SortOption will not compile until it gets a key here.
     */
    private fun SortOption.getKey(): String = when (this) {
        SortOption.RECOMMENDED -> "relevance"
        SortOption.WHATS_NEW -> "created-descending"
        SortOption.BEST_SELLING -> "best-selling"
        SortOption.LOW_TO_HIGH -> "price-ascending"
        SortOption.HIGH_TO_LOW -> "price-descending"
        SortOption.MANUAL -> "manual"
    }

    private companion object {
        const val BOOST_URL = "https://services.mybcapps.com/bc-sf-filter"
    }
}
