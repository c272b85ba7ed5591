/*
 * Catalogue reads; the paged calls take a cursor and a SortOption and return a ProductsResult
 * whose cursor fetches the next page.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.ProductsResult
import app.norsanor.storelabcore.filters.model.SortOption

interface ProductRepository {
    /**
     * metafields maps each metafield key to its namespace.
     */
    suspend fun getProductById(productId: String, metafields: Map<String, String>): Resource<Product>

    suspend fun getProductRecommendationsByID(productId: String, intent: String = ""): Resource<List<Product>>

    /**
     * Products that no longer exist are left out.
     */
    suspend fun getProductsByIDs(ids: List<String>): ProductsResult

    /**
     * Pass back the cursor of the previous ProductsResult to get the next page.
     */
    suspend fun getProductsByCollectionID(
        sortBy: SortOption?,
        cursor: String?,
        collectionId: String
    ): Resource<ProductsResult>

    /**
     * Same paging as getProductsByCollectionID, over a text query instead of a collection.
     */
    suspend fun searchProducts(sortBy: SortOption?, cursor: String?, query: String?): Resource<ProductsResult>

    /**
     * Finds the variant of productId whose options match the given name and value pairs.
     */
    suspend fun getVariantBySelectedOptions(
        productId: String,
        options: List<ProductVariant.SelectedOption>
    ): Resource<ProductVariant>
}
