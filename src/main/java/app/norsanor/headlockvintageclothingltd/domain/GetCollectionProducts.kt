/*
 * Builds a Paging 3 Pager of products for a collection or a search query. Each time the factory
 * runs it picks a paging source: the Shopify source when no filters integration is configured, the
 * KMP source otherwise. The sort, collection, query and converted filters are captured when invoke
 * is called, so changing any of them requires calling invoke again for a new Pager.
 */
package app.norsanor.headlockvintageclothingltd.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig

import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.products.AppendReviews
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.headlockvintageclothingltd.data.KmpCollectionProductsPagingSource
import app.norsanor.headlockvintageclothingltd.data.ShopifyCollectionProductsPagingSource
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.SortOption

import javax.inject.Inject

/**
 * This use case will retrieve the products for a specific collection, it will return a [Pager]
 * with the results
 *
 * @param norsaNorCore The [NorsaNorCoreManager], it will determine if we will use Shopify to retrieve
 * products or use the KMP version of the search to retrieve the products
 */
class GetCollectionProducts @Inject constructor(
    private val norsaNorCore: NorsaNorCoreManager,
    private val productRepository: ProductRepository,
    private val appendReviews: AppendReviews
) {
    operator fun invoke(
        collection: Collection? = null,
        query: String? = null,
        sortBy: SortOption,
        filters: Map<String, Set<String>> = emptyMap()
    ): Pager<Int, Product> {
        // The filters are converted once per call, but only the KMP branch receives them; the
        // Shopify source is built without any filters.
        val filterRequests = filters.map { FiltersRequest(it.key, it.value.toList()) }
        // With these settings the first load requests 20 items and later loads request 10 each.
        // The next page is fetched once the user is within 20 items of the end of the loaded data.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 20,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                if (norsaNorCore.filtersIntegration == null) {
                    // Paging calls the factory again after every invalidation, so the integration
                    // check is repeated and a fresh source is created each time.
                    ShopifyCollectionProductsPagingSource(
                        productRepository,
                        appendReviews = appendReviews,
                        sort = sortBy,
                        collectionId = collection?.id,
                        query = query
                    )
                } else {
                    // This source receives the whole Collection, whereas the Shopify source above
                    // gets only its id.
                    KmpCollectionProductsPagingSource(
                        productRepository,
                        norsaNorCore.filtersIntegration,
                        appendReviews = appendReviews,
                        collection = collection,
                        query = query,
                        sortBy = sortBy,
                        filterRequests = filterRequests
                    )
                }
            }
        )
    }
}
