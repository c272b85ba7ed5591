/*
 * Describes one filter with its id, label and options; the display type defaults to SLIDER and it
 * starts not expanded.
 */
package app.norsanor.domain.model.shopify

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters

data class Filter(
    val filterId: String,
    val filterLabel: String,
    val filterOptions: List<Filters.Option>,
    val filterOptionsType: FilterOptionsType = FilterOptionsType.SLIDER,
    val isExpanded: Boolean = false
)
