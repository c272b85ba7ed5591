package app.norsanor.storelabcore.filters.smart

import app.norsanor.storelabcore.util.GenericResponse
import app.norsanor.storelabcore.util.LongOrString
import app.norsanor.storelabcore.util.LongOrStringSerializer
import kotlinx.serialization.Serializable

/**
 * One page of the filter endpoint. SmartFilters decodes it strictly, so the response may hold no
 * other keys than these. values is one object ({"min", "max"}) for a range and an array otherwise.
 */
@Serializable
internal data class SmartDto(
    val filters: List<Filter>? = null,
    val products: List<Product>? = null,
    val pagination: Pagination? = null,
) {
    @Serializable
    internal data class Filter(
        @Serializable(with = LongOrStringSerializer::class)
        val id: LongOrString,
        val label: String,
        val displayType: String? = null,
        val values: GenericResponse<Value>? = null,
    )

    @Serializable
    internal data class Value(
        val value: String? = null,
        val label: String? = null,
        val count: Int? = null,
        val min: Float? = null,
        val max: Float? = null,
    )

    @Serializable
    internal data class Product(val id: Long)

    @Serializable
    internal data class Pagination(
        val hasMorePages: Boolean? = null,
        val currentPage: Int? = null,
        val total: Int? = null,
    )
}
