/*
 * Keeps the ShopState behind the search UI. Construction starts three coroutines: one copies the
 * loading counter into isLoading, one follows the stored recent searches, and one loads the
 * collections once. Later calls expand or collapse a collection group, set the query and record
 * it, or clear the history. Each write goes through update, so writers on different dispatchers
 * don't lose each other's changes.
 */
package app.norsanor.shop.components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.shop.GetCollections
import app.norsanor.domain.interactor.shop.UpdateSearchHistory
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.shop.ShopState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The shop's collection tree, loaded once at construction, and its recent searches, which follow
 * the stored ones.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getCollections: GetCollections,
    private val updateSearchHistory: UpdateSearchHistory,
    dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Passed to getCollections; its observable drives isLoading in the state.
     */
    private val loadingCounter = ObservableLoadingCounter()

    private val _state = MutableStateFlow(ShopState())
    val state: StateFlow<ShopState> = _state.asStateFlow()

    init {
        viewModelScope.launch(defaultDispatcher) {
            loadingCounter.observable.collect { isLoading ->
                _state.update { it.copy(isLoading = isLoading) }
            }
        }
        viewModelScope.launch(ioDispatcher) {
            dataStoreManager.recentSearches.collect { searches ->
                _state.update { it.copy(recentSearches = searches) }
            }
        }
        viewModelScope.launch(ioDispatcher) {
            val collections = getCollections(counter = loadingCounter)
            _state.update { it.copy(shopCollections = collections) }
        }
    }

    /**
     * Opens or closes the group at [index]; isExpanded is the state it had when tapped.
     */
    fun onExpandClick(index: Int, isExpanded: Boolean) {
        // index is a position in shopCollections, and an index out of range changes no item; for
        // example, onExpandClick(2, true) sets item 2 to isExpanded false and leaves the others as
        // they are.
        _state.update { state ->
            state.copy(
                shopCollections = state.shopCollections.mapIndexed { position, item ->
                    if (position == index) item.copy(isExpanded = !isExpanded) else item
                }
            )
        }
    }

    fun search(query: String) {
        _state.update { it.copy(query = query) }
        // The state holds the query at once; recording it in the history runs afterwards on the IO
        // dispatcher.
        viewModelScope.launch(ioDispatcher) {
            updateSearchHistory(query)
        }
    }

    fun clearSearchHistory() {
        // Clearing does not touch the state directly; recentSearches changes only when the
        // collector started in init receives new searches.
        viewModelScope.launch(ioDispatcher) {
            updateSearchHistory.clear()
        }
    }
}
