/*
 * Drives a product listing that is either a collection or a search, chosen by which route argument
 * is present. At construction it resets the filters for that collection or query and, for a
 * collection, loads the collection on the IO dispatcher into _collection. productsList then
 * combines the collection, the sort and the selected filters into a paging source, switches to a
 * fresh one on each change and caches the pages in viewModelScope. Wishlist, cart and
 * saved-product behaviour comes from BaseProductViewModel, which receives most of the constructor
 * arguments.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.norsanor.common.viewmodels.BaseProductViewModel
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.util.fromBase64
import app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase
import app.norsanor.headlockvintageclothingltd.domain.GetCollection
import app.norsanor.headlockvintageclothingltd.domain.GetCollectionProducts
import app.norsanor.storelabcore.filters.model.SortOption
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Pages the products of a collection, or of a search when the route carries a query instead.
 */
@HiltViewModel
class CollectionViewModel @Inject constructor(
    private val getCollection: GetCollection,
    private val getCollectionProducts: GetCollectionProducts,
    private val filtersUseCase: FiltersUseCase,
    analyticsRepository: AnalyticsRepository,
    val norsaNorCore: NorsaNorCoreManager,
    savedStateHandle: SavedStateHandle,
    savedProductsRepository: SavedProductsRepository,
    toggleWishlist: ToggleWishlist,
    getCart: GetCart,
    dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BaseProductViewModel(toggleWishlist, dataStoreManager, getCart, savedProductsRepository, analyticsRepository, ioDispatcher, defaultDispatcher) {

    /**
     * Both arguments are Base64-encoded and stay null when absent.
     */
    private val collectionId = savedStateHandle.get<String>("collectionId")?.fromBase64()
    private val searchQuery = savedStateHandle.get<String>("searchQuery")?.fromBase64()

    /**
     * Stays null for a search. For a collection it is null until getCollection returns, which
     * holds back productsList until then.
     */
    private val _collection = MutableStateFlow<Collection?>(null)
    val collection: StateFlow<Collection?> = _collection.asStateFlow()

    /**
     * Each new view model starts sorted by RECOMMENDED; the chosen sort is not written to the
     * SavedStateHandle.
     */
    private val _sort = MutableStateFlow(SortOption.RECOMMENDED)
    val sort: StateFlow<SortOption> = _sort.asStateFlow()

    /**
     * Filters come from the store's filters integration; without one the button is hidden.
     */
    val showFilters: Boolean
        get() = norsaNorCore.filtersIntegration != null

    /**
     * Starts over from the first page whenever the sort or the selected filters change. A
     * collection's products wait until the collection itself has loaded.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val productsList: Flow<PagingData<Product>> = combine(
        _collection.filter { it != null || collectionId == null },
        _sort,
        filtersUseCase.selectedFilters,
    ) { collection, sort, filters ->
        getCollectionProducts(collection, searchQuery, sort, filters)
    }.flatMapLatest { it.flow }.cachedIn(viewModelScope)

    init {
        // A new collection or query starts with no filters selected.
        filtersUseCase(collectionId, searchQuery)
        // A search has no collectionId, so nothing is fetched here, and the filter in productsList
        // lets the null collection through at once.
        collectionId?.let { id ->
            viewModelScope.launch(ioDispatcher) {
                // If the result is null, _collection stays null and the products of that
                // collection stay held back.
                _collection.value = getCollection(id)
            }
        }
    }

    /**
     * Setting the current option again changes nothing, because a StateFlow drops equal values. A
     * different option restarts paging from the first page.
     */
    fun setSort(sortOption: SortOption) {
        _sort.value = sortOption
    }
}
