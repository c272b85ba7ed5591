/*
 * Turns a Boost response into the app's model: each filter option becomes a Filters entry with its
 * selectable values, and the product list becomes Shopify product gids.
 */
package app.norsanor.storelabcore.filters.boost

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters
import app.norsanor.storelabcore.util.LongOrString

internal fun BoostDto.Filter.toFilters(): List<Filters> {
    return options.map { option ->
        Filters(
            id = option.filterOptionId,
            title = option.label,
            options = option.values?.data?.map {
                val key = it.key
                print(key)
                // Gives the key as text: a long key becomes its decimal digits, any other kind
                // becomes an empty string.
                val value: String =
                    when (key) {
                        is LongOrString.LongValue -> {
                            key.value.toString()
                        }

                        is LongOrString.StringValue -> {
                            key.value
                        }

                        else -> {
                            ""
                        }
                    }
                // The label wins over the key text for both value and label, and a missing docCount
                // counts as 0.
                Filters.Option(
                    optionValue = it.label ?: value,
                    optionLabel = it.label ?: value,
                    optionCount = it.docCount ?: 0,
                    from = it.min,
                    to = it.max
                )
            } ?: emptyList(),
            type = if (option.displayType == "range") FilterOptionsType.SLIDER else FilterOptionsType.SELECT
        )

    }
}

internal fun BoostDto.toProductIds(): List<String> {
    return products.map { "gid://shopify/Product/${it.productId}" }
}
