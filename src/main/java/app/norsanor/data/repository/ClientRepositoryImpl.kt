/*
 * Fetches a client's storefront configuration (design, homepage, product page, collections) and
 * registers back-in-stock subscriptions through ClientApi. Each method wraps its call in onRequest
 * to produce a Resource. Only the homepage is converted, via toHomepage; the other replies are
 * returned as ClientApi gives them.
 */
package app.norsanor.data.repository

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.onRequest
import app.norsanor.data.api.ClientApi
import app.norsanor.data.mappers.toHomepage
import app.norsanor.domain.model.norsanor.ProductData
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.model.norsanor.ShopCollections
import app.norsanor.domain.model.norsanor.Subscription
import app.norsanor.domain.model.norsanor.SubscriptionRequest
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.resources.R

/**
 * Every call sends the data service token and endpoint that the build's resources give.
 */
class ClientRepositoryImpl(
    private val clientApi: ClientApi,
    private val resourceProvider: ResourceProvider,
) : ClientRepository {

    /**
     * Both token and endpoint are getters, so each request reads the current resource strings.
     */
    private val token get() = resourceProvider.getString(R.string.data_service_token)

    private val endpoint get() = resourceProvider.getString(R.string.data_service_endpoint)

    override suspend fun getDesign(clientId: String): Resource<Design> = onRequest {
        clientApi.getDesign(token, clientId, endpoint)
    }

    /**
     * toHomepage runs inside the onRequest block, so a mapping exception, such as one for an
     * unknown cell type, is raised within the same wrapped block as the network call.
     */
    override suspend fun getHomepage(clientId: String): Resource<Homepage> = onRequest {
        clientApi.getHomePage(token, clientId, endpoint).toHomepage()
    }

    override suspend fun getProductPage(clientId: String): Resource<ProductPage> = onRequest {
        clientApi.getProductPage(token, clientId, endpoint)
    }

    override suspend fun getShopCollections(clientId: String): Resource<ShopCollections> = onRequest {
        clientApi.getShopCollections(token, clientId, endpoint)
    }

    /**
     * Uses storeId where the other calls use clientId, and sends no endpoint.
     */
    override suspend fun subscribeToProduct(
        storeId: String,
        playerId: String,
        productId: String,
        variantId: String,
        productTitle: String,
        productImageUrl: String
    ): Resource<Subscription> = onRequest {
        // The request type is fixed to back_in_stock, and the playerId is sent as the device
        // field.
        clientApi.subscribeToProduct(
            token,
            storeId,
            SubscriptionRequest(
                type = "back_in_stock",
                device = playerId,
                data = ProductData(productId, variantId, productTitle, productImageUrl)
            )
        )
    }
}
