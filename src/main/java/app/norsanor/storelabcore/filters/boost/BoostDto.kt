/*
 * Models a JSON response for kotlinx.serialization: result counts and a cache flag at the top, a
 * list of product ids, and filter options whose values sit inside a GenericResponse wrapper.
 * SerialName maps the snake-case keys to camelCase properties, while the Option fields are matched
 * by their own names.
 */
package app.norsanor.storelabcore.filters.boost

import app.norsanor.storelabcore.util.GenericResponse
import app.norsanor.storelabcore.util.LongOrString
import app.norsanor.storelabcore.util.LongOrStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the top-level properties has a default, so kotlinx.serialization treats each one as
 * required in the input.
 */
@Serializable
internal data class BoostDto(
    @SerialName("total_product") val totalProduct: Int,
    @SerialName("total_collection") val totalCollection: Int,
    @SerialName("total_page") val totalPage: Int,
    @SerialName("from_cache") val fromCache: Boolean,
    val products: List<Product>,
    val filter: Filter,
) {

    @Serializable
    internal data class Product(
        @SerialName("id") val productId: Long,
    )

    @Serializable
    internal data class Filter(
        val options: List<Option>
    ) {

        @Serializable
        internal data class Option(
            val filterOptionId: String,
            val displayType: String,
            val filterType: String,
            val label: String,
            val position: Int,
            val selectType: String?,
            val valueType: String?,
            val status: String,
            val values: GenericResponse<Value>?
        ) {

            /**
             * Every property defaults to null, so a value object that lacks any key still decodes;
             * key is read through LongOrStringSerializer instead of a generated serializer.
             */
            @Serializable
            internal data class Value(
                @Serializable(with = LongOrStringSerializer::class)
                val key: LongOrString? = null,
                val label: String? = null,
                val handle: String? = null,
                @SerialName("body_html") val bodyHtml: String? = null,
                @SerialName("sort_order") val sortOrder: String? = null,
                val image: String? = null,
                @SerialName("doc_count") val docCount: Int? = null,
                val max: Float? = null,
                val min: Float? = null,
                val from: Int? = null
            )
        }
    }
}
