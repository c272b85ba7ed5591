/*
 * Draws one option of a filter inside its expandable section, for use as lazy list item content
 * indexed into items. All selection and slider callbacks are passed straight through to
 * ExpandableContent.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.norsanor.domain.model.shopify.Filter
import app.norsanor.storelabcore.filters.model.Filters

import kotlin.collections.emptySet

private class FilterOptionsItemContent(
    private val items: List<Filters.Option>,
    private val filter: Filter,
    private val selectedFilters: Map<String, Set<String>>,
    private val filterSelected: (Boolean, String, String) -> Unit,
    private val sliderValueChanged: (String, ClosedFloatingPointRange<Float>) -> Unit,
    private val currencySymbol: String,
) {

    @Composable
    operator fun LazyItemScope.invoke(i: Int) = ExpandableContent(
        filterId = filter.filterId,
        filterOptionsType = filter.filterOptionsType,
        filterItem = items[i],
        selectedFilters = selectedFilters.getOrDefault(filter.filterId, emptySet()),
        selected = filterSelected,
        sliderValueChanged = sliderValueChanged,
        currencySymbol = currencySymbol,
        visible = filter.isExpanded
    )
}
