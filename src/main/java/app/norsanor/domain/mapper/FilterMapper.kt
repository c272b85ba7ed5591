package app.norsanor.domain.mapper

import app.norsanor.domain.model.shopify.Filter
import app.norsanor.storelabcore.filters.model.Filters

/**
 * Every filter starts collapsed.
 */
fun Filters.toFilter() = Filter(
    filterId = id,
    filterLabel = title,
    filterOptions = options,
    filterOptionsType = type
)
