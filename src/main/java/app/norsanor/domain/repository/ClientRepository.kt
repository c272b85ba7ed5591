/*
 * Each call fetches one part of a store's setup by client id and returns it in a Resource;
 * subscribeToProduct instead sends a request for one variant.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.model.norsanor.ShopCollections
import app.norsanor.domain.model.norsanor.Subscription
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.homepage.Homepage

/**
 * The store's configuration from the maker's data service.
 */
interface ClientRepository {
    suspend fun getDesign(clientId: String): Resource<Design>

    suspend fun getHomepage(clientId: String): Resource<Homepage>

    suspend fun getProductPage(clientId: String): Resource<ProductPage>

    suspend fun getShopCollections(clientId: String): Resource<ShopCollections>

    /**
     * playerId is the device's push id, as OneSignalManager gives it; the title and image describe
     * the product to the service.
     */
    suspend fun subscribeToProduct(
        storeId: String,
        playerId: String,
        productId: String,
        variantId: String,
        productTitle: String,
        productImageUrl: String
    ): Resource<Subscription>
}
