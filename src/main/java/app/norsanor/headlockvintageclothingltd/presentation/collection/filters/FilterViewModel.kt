/*
 * Backs a collection filter screen. It decodes the collection id and search query from saved
 * state, then fetches the available filters for them, passing the selections the shared filters
 * use case already holds. After that it keeps the store currency symbol current. Expansion state
 * is kept in the filters list, while option and slider choices go to the use case.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.shopify.Filter
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.fromBase64
import app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase
import app.norsanor.headlockvintageclothingltd.domain.GetCollectionFilters
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FilterViewModel @Inject constructor(
    private val getCollectionFilters: GetCollectionFilters,
    val filtersUseCase: FiltersUseCase,
    savedStateHandle: SavedStateHandle,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Both arguments arrive base64-encoded; a missing key yields null, which is passed to the
     * fetch as is.
     */
    private val collectionId = savedStateHandle.get<String>("collectionId")?.fromBase64()
    private val searchQuery = savedStateHandle.get<String>("searchQuery")?.fromBase64()

    val filters: MutableStateFlow<List<Filter>> = MutableStateFlow(listOf())

    private val _currencySymbol = MutableStateFlow("")
    val currencySymbol: StateFlow<String> = _currencySymbol.asStateFlow()

    init {
        // loadFilters finishes before loadStoreCurrencySymbol starts, and that call keeps
        // collecting, so anything added after it in this coroutine would not run.
        viewModelScope.launch(ioDispatcher) {
            loadFilters()
            loadStoreCurrencySymbol()
        }
    }

    private suspend fun loadStoreCurrencySymbol() {
        dataStoreManager.getStoreCurrencySymbol().collectLatest { currencySymbol ->
            _currencySymbol.update { currencySymbol }
        }
    }

    /**
     * The default reads the use case's selections at call time, not at construction.
     */
    private suspend fun loadFilters(appliedFilters: Map<String, Set<String>> = filtersUseCase.selectedFilters.value) {
        val loadedFilters = getCollectionFilters(
            collectionId = collectionId,
            query = searchQuery,
            filters = appliedFilters,
        )
        // A null result empties the list rather than keeping earlier filters.
        filters.value = loadedFilters ?: listOf()
    }

    // Toggles the filter at the given index and collapses all others.
    fun onExpandClick(index: Int, isExpanded: Boolean) {
        filters.update { list ->
            list.mapIndexed { i, filter ->
                if (index == i) {
                    // isExpanded is the item's current state, so with three items, index 1 and
                    // false expands item 1 and collapses items 0 and 2.
                    filter.copy(isExpanded = !isExpanded)
                } else {
                    filter.copy(isExpanded = false)
                }
            }.toMutableList()
        }
    }

    fun filterSelected(selected: Boolean, filterId: String, filterOption: String) {
        if (selected) {
            filtersUseCase.add(filterId = filterId, filterOption = filterOption)
        } else {
            filtersUseCase.remove(filterId = filterId, filterOption = filterOption)
        }
    }

    fun sliderValueChanged(filterId: String, range: ClosedFloatingPointRange<Float>) {
        // The range is sent as "start:end", so 10.0..50.0 becomes "10.0:50.0".
        filtersUseCase.addSlider(filterId = filterId, range = "${range.start}:${range.endInclusive}")
    }

    fun clearFilters() {
        filtersUseCase.clear()
        // Filters are not refetched here; only their expansion is reset.
        filters.update { list -> list.map { filter -> filter.copy(isExpanded = false) } }
    }
}
