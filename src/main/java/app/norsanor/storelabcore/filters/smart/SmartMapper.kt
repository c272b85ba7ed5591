package app.norsanor.storelabcore.filters.smart

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters
import app.norsanor.storelabcore.util.LongOrString

/**
 * A "range" filter becomes a slider over its min..max; every other filter lists its values, the
 * label falling back to the value.
 */
internal fun List<SmartDto.Filter>.toFilters(): List<Filters> = map { filter ->
    Filters(
        id = when (val id = filter.id) {
            is LongOrString.LongValue -> id.value.toString()
            is LongOrString.StringValue -> id.value
        },
        title = filter.label,
        options = filter.values?.data?.map {
            Filters.Option(
                optionValue = it.value ?: "",
                optionLabel = it.label ?: it.value ?: "",
                optionCount = it.count ?: 0,
                from = it.min,
                to = it.max
            )
        } ?: emptyList(),
        type = if (filter.displayType == "range") FilterOptionsType.SLIDER else FilterOptionsType.SELECT
    )
}

internal fun List<SmartDto.Product>.toProductIds(): List<String> =
    map { "gid://shopify/Product/${it.id}" }
