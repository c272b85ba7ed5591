/*
 * Holds the shop screen's immutable UI state; its defaults describe an idle, empty screen with no
 * query, search results, collections or recent searches.
 */
package app.norsanor.shop

import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.model.norsanor.CollectionItem

data class ShopState(
    val isLoading: Boolean = false,
    val query: String = "",
    val searchResults: List<Collection> = emptyList(),
    val shopCollections: List<CollectionItem> = emptyList(),
    val refreshing: Boolean = false,
    val recentSearches: Set<String> = emptySet(),
)
