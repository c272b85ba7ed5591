/*
 * Holds observable search UI state and derives from it which search screen to show.
 */
package app.norsanor.shop.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

import app.norsanor.domain.model.norsanor.CollectionItem

class SearchState(
    query: TextFieldValue,
    focused: Boolean,
    searching: Boolean,
    searchResults: List<CollectionItem>
) {
    var query by mutableStateOf(query)
    var focused by mutableStateOf(focused)
    var searchResults by mutableStateOf(searchResults)
    /**
     * The checks run in order, so an empty query picks Categories or Suggestions by focus alone,
     * and results are consulted only once there is text. For example, unfocused with "ab" and no
     * results gives NoResults.
     */
    val searchDisplay: SearchDisplay
        get() = when {
            !focused && query.text.isEmpty() ->
                SearchDisplay.Categories
            focused && query.text.isEmpty() ->
                SearchDisplay.Suggestions
            searchResults.isEmpty() -> SearchDisplay.NoResults
            else -> SearchDisplay.Results
        }
}
