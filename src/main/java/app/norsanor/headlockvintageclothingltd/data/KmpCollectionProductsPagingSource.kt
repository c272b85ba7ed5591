/*
 * Loads pages of products for a search query or a collection by asking the filters integration for
 * matching product IDs, then fetching those products from the repository and attaching reviews. A
 * query takes priority over a collection. Paging keys are plain page numbers, while the real
 * position is the cursor field that each successful load overwrites, so loads depend on running in
 * order. With neither query nor collection, or when the integration is absent, throws or returns
 * no IDs, the page is empty and paging stops.
 */
package app.norsanor.headlockvintageclothingltd.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.norsanor.domain.interactor.products.AppendReviews
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption
import io.sentry.android.core.SentryLogcatAdapter

class KmpCollectionProductsPagingSource(
    private val repository: ProductRepository,
    private val filtersIntegration: FiltersIntegration?,
    private val appendReviews: AppendReviews,
    private val collection: Collection? = null,
    private val query: String? = null,
    private val sortBy: SortOption?,
    private val filterRequests: List<FiltersRequest>? = null,
) : PagingSource<Int, Product>() {

    /**
     * Cursor for the next filters request; null until the first response, and sent as "0" in that
     * case.
     */
    private var cursor: String? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        // Paging gives a null key on the first load, so pages count from 1; the number only feeds
        // nextKey, while requests rely on the cursor.
        val page = params.key ?: 1
        val filterResponse: FiltersResult? = if (query == null && collection != null) {
            val request = CollectionRequest(
                collectionId = collection.id,
                collectionHandle = collection.handle,
                sortBy = sortBy,
                nextCursor = cursor ?: "0"
            )
            try {
                filtersIntegration?.collectionFiltersAndProducts(request, filterRequests)
            } catch (e: Exception) {
                SentryLogcatAdapter.e("Filters integration failed: ", e.localizedMessage ?: "")
                null
            }
        } else if (query != null) {
            val request = SearchRequest(
                searchQuery = query,
                sortBy = sortBy,
                nextCursor = cursor ?: "0"
            )
            try {
                filtersIntegration?.searchFiltersAndProducts(request, filterRequests)
            } catch (e: Exception) {
                SentryLogcatAdapter.e("Filters integration failed: ", e.localizedMessage ?: "")
                null
            }
        } else null

        // An empty page with a null nextKey ends paging rather than reporting an error, which also
        // covers a caught integration failure.
        if (filterResponse == null) return LoadResult.Page(emptyList(), null, null)
        val ids = filterResponse.productIds
            ?: return LoadResult.Page(emptyList(), null, null)
        val productResult = repository.getProductsByIDs(ids)
        cursor = filterResponse.nextCursor
        val endOfPaginationReached = !filterResponse.hasNextPage
        // For example, page 2 with hasNextPage true gives nextKey 3, and hasNextPage false gives
        // null.
        val nextPage = if (endOfPaginationReached) null else page + 1
        val updatedData = appendReviews(productResult.products)
        return LoadResult.Page(data = updatedData, prevKey = null, nextKey = nextPage)
    }

    /**
     * Because prevKey is always null here, this falls back to the anchor page's nextKey minus one;
     * for example, nextKey 3 gives refresh key 2.
     */
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
