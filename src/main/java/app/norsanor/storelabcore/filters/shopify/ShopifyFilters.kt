/*
 * Fetches products and filters through the Storefront wrapper and maps them into FiltersResult,
 * then turns chosen options back into ProductFilter inputs. Both entry points send no cursor for
 * the first page, derive reverse and sort key from the SortOption, and pass the Result to
 * toFiltersResult. Options round-trip: toOption keeps each value's input JSON as optionValue, and
 * toProductFilter parses that text, or a slider's "min:max", back into a filter.
 */
package app.norsanor.storelabcore.filters.shopify

import app.norsanor.shopify.data.storefront.Filters as StorefrontFilters
import app.norsanor.shopify.data.util.Result
import app.norsanor.shopify.storefront.type.FilterType
import app.norsanor.shopify.storefront.type.MetafieldFilter
import app.norsanor.shopify.storefront.type.PriceRangeFilter
import app.norsanor.shopify.storefront.type.ProductFilter
import app.norsanor.shopify.storefront.type.VariantOptionFilter
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.model.Filters
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.util.lenientJson
import com.apollographql.apollo3.api.Optional
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Shopify's own Storefront filters. An option's value is the filter value's input JSON text,
 * which goes back unchanged as a ProductFilter; a slider's "from:to" becomes a price range.
 * Cursors are Storefront cursors, "0" standing for the first page.
 */
class ShopifyFilters(
    shopDomain: String,
    privateToken: String,
) : FiltersIntegration() {

    /**
     * One Storefront client, built from the domain and token, is shared by both calls.
     */
    private val filters = StorefrontFilters(shopDomain, privateToken)

    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        // The first page sends no cursor; any other value is an endCursor from an earlier result.
        val cursor = collectionRequest.nextCursor.takeUnless { it == "0" }
        // Collections report no total, so totalItems stays null. A failure or a missing collection
        // goes to the empty result built in toFiltersResult.
        return filters.getFiltersForCollection(
            handle = collectionRequest.collectionHandle,
            reverse = collectionRequest.sortBy.isReversed(),
            cursor = cursor,
            sortKey = collectionRequest.sortBy.toProductCollectionSortKeys(),
            filtersRequest = filtersRequest.toProductFilters(),
        ).toFiltersResult(cursor) { products ->
            FiltersResult(
                filters = products.filters.map { filter ->
                    toFilters(filter.id, filter.label, filter.type, filter.values.map {
                        toOption(it.label, it.count, it.input)
                    })
                },
                productIds = products.nodes.map { it.id },
                hasNextPage = products.pageInfo.hasNextPage,
                nextCursor = products.pageInfo.endCursor ?: "",
                currentCursor = cursor ?: "0",
                totalItems = null,
                error = null,
            )
        }
    }

    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        val cursor = searchRequest.nextCursor.takeUnless { it == "0" }
        // The query is passed as handle. Search nodes may be other than products, so only nodes
        // with an onProduct id are kept, and totalItems comes from totalCount.
        return filters.getFiltersForSearch(
            handle = searchRequest.searchQuery,
            reverse = searchRequest.sortBy.isReversed(),
            cursor = cursor,
            sortKey = searchRequest.sortBy.toSearchSortKeys(),
            filtersRequest = filtersRequest.toProductFilters(),
        ).toFiltersResult(cursor) { search ->
            FiltersResult(
                filters = search.productFilters.map { filter ->
                    toFilters(filter.id, filter.label, filter.type, filter.values.map {
                        toOption(it.label, it.count, it.input)
                    })
                },
                productIds = search.nodes.mapNotNull { it.onProduct?.id },
                hasNextPage = search.pageInfo.hasNextPage,
                nextCursor = search.pageInfo.endCursor ?: "",
                currentCursor = cursor ?: "0",
                totalItems = search.totalCount,
                error = null,
            )
        }
    }

    override fun getFiltersType(): FiltersType = FiltersType.SHOPIFY

    /**
     * No data (no such collection) gives an empty result without an error.
     */
    private inline fun <T> Result<T?>.toFiltersResult(
        cursor: String?,
        build: (T) -> FiltersResult,
    ): FiltersResult {
        // A Success with data builds the page. Any other case, including a Success with null data,
        // gives the empty result, and the exception is attached only when the case is a Failure.
        val data = (this as? Result.Success)?.data
        return data?.let(build) ?: FiltersResult(
            filters = emptyList(),
            productIds = emptyList(),
            hasNextPage = false,
            nextCursor = "",
            currentCursor = cursor ?: "0",
            totalItems = null,
            error = (this as? Result.Failure)?.exception,
        )
    }

    /**
     * Only PRICE_RANGE becomes a slider; every other filter type is shown as toggles.
     */
    private fun toFilters(id: String, label: String, type: FilterType, options: List<Filters.Option>) =
        Filters(
            id = id,
            title = label,
            options = options,
            type = if (type == FilterType.PRICE_RANGE) FilterOptionsType.SLIDER else FilterOptionsType.SELECT
        )

    /**
     * input is the Storefront JSON scalar, a string such as {"price":{"min":0,"max":120}}; a
     * price range's min and max become the slider bounds.
     */
    private fun toOption(label: String, count: Int, input: Any): Filters.Option {
        // The whole input text is kept as optionValue, so toProductFilter can rebuild the same
        // ProductFilter when the option is chosen.
        val inputText = input.toString()
        // runCatching turns malformed text, a non-object input or a non-object price into null
        // bounds instead of an error.
        val price = runCatching {
            lenientJson.parseToJsonElement(inputText).jsonObject["price"]?.jsonObject
        }.getOrNull()
        return Filters.Option(
            optionValue = inputText,
            optionLabel = label,
            optionCount = count,
            from = price?.get("min")?.jsonPrimitive?.doubleOrNull?.toFloat(),
            to = price?.get("max")?.jsonPrimitive?.doubleOrNull?.toFloat()
        )
    }

    /**
     * Only WHATS_NEW and HIGH_TO_LOW reverse the sort key's order; a null sort and every other
     * option run forward.
     */
    private fun SortOption?.isReversed(): Boolean =
        this == SortOption.HIGH_TO_LOW || this == SortOption.WHATS_NEW

    /**
     * Options from all filters are flattened, and each becomes its own ProductFilter; a null list
     * gives none.
     */
    private fun List<FiltersRequest>?.toProductFilters(): List<ProductFilter> =
        orEmpty().flatMap { it.filterOptions }.map { it.toProductFilter() }

    private fun String.toProductFilter(): ProductFilter {
        // Text not starting with { is read as a slider range, so "10.0:250.0" gives a price filter
        // with min 10.0 and max 250.0. A part that is not a number throws NumberFormatException. A
        // single part throws on the missing second value, and parts after the second are ignored.
        if (!startsWith("{")) {
            val (min, max) = split(":").map { it.toDouble() }
            return ProductFilter(
                price = Optional.present(PriceRangeFilter(min = Optional.present(min), max = Optional.present(max)))
            )
        }
        // jsonObject throws unless the text is a JSON object. Keys missing from it stay absent,
        // and object-valued keys that are not objects are dropped by the as? checks. So
        // {"tag":"sale"} yields a filter with only tag set.
        val input = lenientJson.parseToJsonElement(this).jsonObject
        return ProductFilter(
            available = Optional.presentIfNotNull(input["available"]?.jsonPrimitive?.booleanOrNull),
            variantOption = Optional.presentIfNotNull((input["variantOption"] as? JsonObject)?.let {
                // A missing name or value becomes an empty string through text.
                VariantOptionFilter(name = it.text("name"), value = it.text("value"))
            }),
            productType = Optional.presentIfNotNull(input["productType"]?.jsonPrimitive?.contentOrNull),
            productVendor = Optional.presentIfNotNull(input["productVendor"]?.jsonPrimitive?.contentOrNull),
            price = Optional.presentIfNotNull((input["price"] as? JsonObject)?.let {
                // min and max are each optional, so {"price":{"min":5}} sends only min.
                PriceRangeFilter(
                    min = Optional.presentIfNotNull(it["min"]?.jsonPrimitive?.doubleOrNull),
                    max = Optional.presentIfNotNull(it["max"]?.jsonPrimitive?.doubleOrNull),
                )
            }),
            productMetafield = Optional.presentIfNotNull((input["productMetafield"] as? JsonObject)?.toMetafieldFilter()),
            variantMetafield = Optional.presentIfNotNull((input["variantMetafield"] as? JsonObject)?.toMetafieldFilter()),
            tag = Optional.presentIfNotNull(input["tag"]?.jsonPrimitive?.contentOrNull),
        )
    }

    /**
     * A missing key or a JSON null gives an empty string, while an object or array value throws
     * from jsonPrimitive.
     */
    private fun JsonObject.text(key: String): String = get(key)?.jsonPrimitive?.contentOrNull ?: ""

    private fun JsonObject.toMetafieldFilter() =
        MetafieldFilter(namespace = text("namespace"), key = text("key"), value = text("value"))
}
