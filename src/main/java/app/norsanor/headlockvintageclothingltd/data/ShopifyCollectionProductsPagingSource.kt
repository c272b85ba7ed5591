/*
 * Loads pages of products from the repository, by collection ID when one is given and non-empty,
 * or otherwise as a search with the query, and attaches reviews to each page. Each response's
 * cursor is stored for the next call, so page numbers only shape nextKey. Any exception becomes a
 * LoadResult.Error.
 */
package app.norsanor.headlockvintageclothingltd.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.norsanor.domain.interactor.products.AppendReviews
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.storelabcore.filters.model.SortOption

class ShopifyCollectionProductsPagingSource(
    private val repository: ProductRepository,
    private val appendReviews: AppendReviews,
    private val sort: SortOption?,
    private val collectionId: String? = null,
    private val query: String? = null,
) : PagingSource<Int, Product>() {

    private var cursor: String? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        return try {
            val page = params.key ?: 1
            val data = if (!collectionId.isNullOrEmpty()) {
                repository.getProductsByCollectionID(sortBy = sort, cursor = cursor, collectionId = collectionId)
            } else
                repository.searchProducts(sortBy = sort, cursor = cursor, query = query)
            val productResponse = data.data
            cursor = productResponse?.cursor
            // A missing or empty product list ends paging, so a null response yields an empty page
            // with no next key.
            val endOfPaginationReached = productResponse?.products.isNullOrEmpty()
            val nextPage = if (endOfPaginationReached) null else page + 1
            val updatedData = productResponse?.products?.let { appendReviews(it) }

            LoadResult.Page(
                data = updatedData ?: emptyList(),
                prevKey = null,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * The anchor page's prevKey is always null, so this uses nextKey minus one; for example,
     * nextKey 4 gives refresh key 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
