package app.norsanor.headlockvintageclothingltd.domain

import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Held as a singleton, so the selected filters persist across screens until invoke sees a new
 * collection or query.
 */
class FiltersUseCase {

    val selectedFilters = MutableStateFlow(emptyMap<String, Set<String>>())

    private val collectionId = mutableStateOf("")

    private val searchQuery = mutableStateOf("")

    /**
     * Null arguments keep the stored values. A changed collection resets the filters and forgets
     * the query, and returns early, so a query passed in the same call is not stored; a changed
     * query likewise forgets the collection.
     */
    operator fun invoke(collectionId: String?, searchQuery: String?) {
        if (collectionId != null && this.collectionId.value != collectionId) {
            this.collectionId.value = collectionId
            this.searchQuery.value = ""
            selectedFilters.value = emptyMap()
            return
        }
        if (searchQuery != null && this.searchQuery.value != searchQuery) {
            this.searchQuery.value = searchQuery
            this.collectionId.value = ""
            selectedFilters.value = emptyMap()
        }
    }


    /**
     * Builds a new map so the StateFlow emits. If the option is already selected, the map is equal
     * and nothing is emitted.
     */
    fun add(filterId: String, filterOption: String) {
        val currentFilters = selectedFilters.value
        val updatedOptions = currentFilters.getOrDefault(filterId, emptySet()).toMutableSet().apply {
            add(filterOption)
        }
        selectedFilters.value = currentFilters + (filterId to updatedOptions)
    }

    /**
     * Replaces any earlier range for this filter with a single one.
     */
    fun addSlider(filterId: String, range: String) {
        selectedFilters.value = selectedFilters.value + (filterId to setOf(range))
    }

    // Remove a filter option from the stateflow if it exists
    fun remove(filterId: String, filterOption: String) {
        val currentFilters = selectedFilters.value
        val currentOptions = currentFilters.getOrDefault(filterId, emptySet()).toMutableSet()

        // Only emits when the option was present. The key stays with an empty set rather than
        // being removed.
        if (currentOptions.contains(filterOption)) {
            currentOptions.remove(filterOption)
            selectedFilters.value = currentFilters + (filterId to currentOptions)
        }
    }

    fun clear() {
        selectedFilters.value = mutableMapOf()
    }
}
