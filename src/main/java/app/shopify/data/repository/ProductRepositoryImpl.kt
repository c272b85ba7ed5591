/*
 * Every public method builds a Storefront selection and hands it, with a reader, to the private
 * query, which passes both to queryResource. The reader then maps the returned QueryRoot field
 * into domain models, and a field that comes back null becomes an Error with
 * UNKNOWN_ERROR_MESSAGE. The two paged methods select hasNextPage and endCursor, and take the
 * cursor from an earlier ProductsResult back as after. Sorting goes through two separate key
 * mappings, one for a collection's products and one for a search, and isReversed sets the
 * direction for both.
 */
package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.shopify.data.helpers.fragmentForProduct
import app.shopify.data.helpers.fragmentForVariant
import app.shopify.data.mapper.toProduct
import app.shopify.data.mapper.toProductVariant
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.ProductsResult
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.storelabcore.filters.model.SortOption
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import javax.inject.Inject

/**
 * Products from the Storefront API, in pages of PAGE_SIZE, each asked for in the store's country
 * and language.
 */
class ProductRepositoryImpl @Inject constructor(
    private val graphClientManager: GraphClientManager,
    private val dataStoreManager: DataStoreManager,
) : ProductRepository {

    override suspend fun getProductById(productId: String, metafields: Map<String, String>): Resource<Product> {
        // Keys of metafields are metafield keys and values are their namespaces, so each pair is
        // swapped for the constructor: an entry "size" to "custom" asks for namespace "custom" and
        // key "size".
        val identifiers = metafields.map { (key, namespace) -> Storefront.HasMetafieldsIdentifier(namespace, key) }
        return query({ root ->
            root.product({ it.id(ID(productId)) }, fragmentForProduct(identifiers))
        }) { it.product?.toProduct() }
    }

    /**
     * An intent that is blank or not a Storefront intent asks for the default, related products.
     */
    override suspend fun getProductRecommendationsByID(productId: String, intent: String): Resource<List<Product>> {
        // Matching is by upper-cased enum name, so "related" picks RELATED, while any string that
        // names no constant leaves the intent null.
        val recommendationIntent = enumValues<Storefront.ProductRecommendationIntent>()
            .firstOrNull { it.name == intent.uppercase() }
        return query({ root ->
            root.productRecommendations(ID(productId), recommendationIntent, fragmentForProduct())
        }) { data -> data.productRecommendations?.map { it.toProduct() } }
    }

    /**
     * A failed call gives no products.
     */
    override suspend fun getProductsByIDs(ids: List<String>): ProductsResult =
        query({ root ->
            root.nodes(ids.map { ID(it) }) { it.onProduct(fragmentForProduct()) }
        }) { data ->
            ProductsResult(
                products = data.nodes.filterIsInstance<Storefront.Product>().map { it.toProduct() },
                cursor = null,
            )
        }.data ?: ProductsResult(products = emptyList(), cursor = null)

    /**
     * A null cursor asks for the first page; any later page needs the cursor from the previous
     * ProductsResult.
     */
    override suspend fun getProductsByCollectionID(
        sortBy: SortOption?,
        cursor: String?,
        collectionId: String
    ): Resource<ProductsResult> = query({ root ->
        root.collection({ it.id(ID(collectionId)) }) { collection ->
            collection.products({
                // For HIGH_TO_LOW this is PRICE with reverse true, and for LOW_TO_HIGH it is PRICE
                // with reverse false.
                it.first(PAGE_SIZE).after(cursor).sortKey(sortBy.toProductCollectionSortKeys()).reverse(sortBy.isReversed())
            }) { products ->
                products.nodes(fragmentForProduct()).pageInfo { it.hasNextPage().endCursor() }
            }
        }
    }) { it.collection?.products?.toProductsResult() }

    override suspend fun searchProducts(
        sortBy: SortOption?,
        cursor: String?,
        query: String?
    ): Resource<ProductsResult> = query({ root ->
        root.products({
            // A null query sets no search term; search uses different sort keys from a collection,
            // so MANUAL falls back to RELEVANCE here.
            it.first(PAGE_SIZE).after(cursor).query(query).sortKey(sortBy.toProductSortKeys()).reverse(sortBy.isReversed())
        }) { products ->
            products.nodes(fragmentForProduct()).pageInfo { it.hasNextPage().endCursor() }
        }
    }) { it.products?.toProductsResult() }

    override suspend fun getVariantBySelectedOptions(
        productId: String,
        options: List<ProductVariant.SelectedOption>
    ): Resource<ProductVariant> {
        // Each option is sent as its name and value pair, and the variant matching all of them is
        // read back; when none matches, the field is null and so the result is an Error.
        val selectedOptions = options.map { Storefront.SelectedOptionInput(it.name, it.value) }
        return query({ root ->
            root.product({ it.id(ID(productId)) }) { it.variantBySelectedOptions(selectedOptions, fragmentForVariant()) }
        }) { it.product?.variantBySelectedOptions?.toProductVariant() }
    }

    /**
     * Binds this repository's client and store settings, so each method only supplies its
     * selection and reader.
     */
    private suspend fun <T> query(
        query: Storefront.QueryRootQueryDefinition,
        read: (Storefront.QueryRoot) -> T?
    ): Resource<T> = queryResource(graphClientManager, dataStoreManager, query, read)

    /**
     * The cursor is the page's end cursor on every page, the last one included.
     */
    private fun Storefront.ProductConnection.toProductsResult() = ProductsResult(
        products = nodes.map { it.toProduct() },
        cursor = pageInfo.endCursor,
    )

    /**
     * A null option and RECOMMENDED both use the collection's default order; only this mapping has
     * a MANUAL key.
     */
    private fun SortOption?.toProductCollectionSortKeys() = when (this) {
        null, SortOption.RECOMMENDED -> Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT
        SortOption.WHATS_NEW -> Storefront.ProductCollectionSortKeys.CREATED
        SortOption.BEST_SELLING -> Storefront.ProductCollectionSortKeys.BEST_SELLING
        SortOption.LOW_TO_HIGH, SortOption.HIGH_TO_LOW -> Storefront.ProductCollectionSortKeys.PRICE
        SortOption.MANUAL -> Storefront.ProductCollectionSortKeys.MANUAL
    }

    /**
     * Search results have no manual order, so MANUAL joins null and RECOMMENDED on RELEVANCE.
     */
    private fun SortOption?.toProductSortKeys() = when (this) {
        null, SortOption.RECOMMENDED, SortOption.MANUAL -> Storefront.ProductSortKeys.RELEVANCE
        SortOption.WHATS_NEW -> Storefront.ProductSortKeys.CREATED_AT
        SortOption.BEST_SELLING -> Storefront.ProductSortKeys.BEST_SELLING
        SortOption.LOW_TO_HIGH, SortOption.HIGH_TO_LOW -> Storefront.ProductSortKeys.PRICE
    }

    /**
     * Newest first and dearest first run their sort key backwards.
     */
    private fun SortOption?.isReversed() = this == SortOption.WHATS_NEW || this == SortOption.HIGH_TO_LOW

    private companion object {
        /**
         * Each paged call asks for at most this many products.
         */
        const val PAGE_SIZE = 20
    }
}
