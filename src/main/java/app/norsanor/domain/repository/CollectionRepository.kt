package app.norsanor.domain.repository

import app.norsanor.domain.model.shopify.Collection

interface CollectionRepository {
    /**
     * The collection with its first productsPerRow products, or null when it can't be loaded.
     */
    suspend fun getCollectionByID(id: String, productsPerRow: Int): Collection?

    suspend fun getCollectionData(id: String): Collection?
}
