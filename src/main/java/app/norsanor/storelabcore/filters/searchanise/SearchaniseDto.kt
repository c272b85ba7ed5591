/*
 * Decoding model for getresults, plus its mapping into Filters and product gids. Only
 * Item.productId, Facet.attribute and Facet.title lack defaults. A body missing any other field
 * still decodes, with empty lists, zeros and nulls in their place.
 */
package app.norsanor.storelabcore.filters.searchanise

import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters
import app.norsanor.storelabcore.util.LongOrString
import app.norsanor.storelabcore.util.LongOrStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields read from a getresults response. A "slider" facet carries one bucket with from/to.
 */
@Serializable
internal data class SearchaniseDto(
    val totalItems: Int = 0,
    val startIndex: Int = 0,
    val items: List<Item> = emptyList(),
    val facets: List<Facet> = emptyList(),
) {
    /**
     * product_id is held as LongOrString, and toProductId handles both its number and string
     * forms.
     */
    @Serializable
    internal data class Item(
        @SerialName("product_id")
        @Serializable(with = LongOrStringSerializer::class)
        val productId: LongOrString,
    )

    /**
     * type is compared only to "slider", so any other or missing type makes a SELECT filter.
     */
    @Serializable
    internal data class Facet(
        val attribute: String,
        val title: String,
        val type: String? = null,
        val buckets: List<Bucket> = emptyList(),
    )

    @Serializable
    internal data class Bucket(
        val value: String = "",
        val title: String? = null,
        val count: Int = 0,
        val from: Float? = null,
        val to: Float? = null,
    )
}

/**
 * The facet attribute is the filter id that restrictBy sends back.
 */
internal fun SearchaniseDto.Facet.toFilters() = Filters(
    id = attribute,
    title = title,
    options = buckets.map {
        // A bucket without a title shows its value as the label.
        Filters.Option(
            optionValue = it.value,
            optionLabel = it.title ?: it.value,
            optionCount = it.count,
            from = it.from,
            to = it.to
        )
    },
    type = if (type == "slider") FilterOptionsType.SLIDER else FilterOptionsType.SELECT
)

internal fun SearchaniseDto.Item.toProductId(): String = when (productId) {
    is LongOrString.LongValue -> "gid://shopify/Product/${productId.value}"
    is LongOrString.StringValue -> "gid://shopify/Product/${productId.value}"
}
