package app.norsanor.storelabcore.filters

import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest

/**
 * A filters backend. Each call returns one page of product ids together with the filters that
 * apply to the collection or search; a failed call comes back as a result with [FiltersResult.error]
 * set.
 */
abstract class FiltersIntegration {
    abstract suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult

    abstract suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult

    abstract fun getFiltersType(): FiltersType
}
