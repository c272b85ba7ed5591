/*
 * Asks for one page of text search results, with optional sorting, starting at cursor "0".
 */
package app.norsanor.storelabcore.filters.model

data class SearchRequest(
    val searchQuery: String,
    val sortBy: SortOption? = null,
    val nextCursor: String = "0"
)
