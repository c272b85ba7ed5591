/*
 * Draws the header card for one filter in a lazy list and reports arrow clicks together with the
 * filter's position in that list.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.norsanor.domain.model.shopify.Filter

private class FilterCardItem(
    private val filter: Filter,
    private val onCardArrowClick: (Int, Boolean) -> Unit,
    private val index: Int,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // A filter labelled "Size" with three options gets the title "Size (3)".
        val title = "${filter.filterLabel} (${filter.filterOptions.size})"
        ExpandableCard(
            title = title,
            onCardArrowClick = {onCardArrowClick(index, filter.isExpanded)},
            expanded = filter.isExpanded
        )
    }
}
