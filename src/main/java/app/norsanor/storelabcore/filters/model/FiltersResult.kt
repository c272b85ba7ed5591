/*
 * Holds one page of filters and product ids with its cursors and any error; only totalItems can
 * change.
 */
package app.norsanor.storelabcore.filters.model

data class FiltersResult(
    val filters: List<Filters>,
    val productIds: List<String>,
    val hasNextPage: Boolean,
    val nextCursor: String,
    val currentCursor: String,
    var totalItems: Int?,
    val error: Throwable?
)
