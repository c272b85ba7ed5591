/*
 * Declares the client's Retrofit endpoints: four GETs that fetch design, homepage, product-page
 * and collections content, and one POST that creates a subscription. Each call sends the given
 * token verbatim as the Authorization header and puts clientID into the path; the GETs also take
 * an endpoint segment. Responses are decoded into the return types by the JSON converter that the
 * Retrofit instance carries.
 */
package app.norsanor.data.api

import app.norsanor.data.model.homepage.HomepageDto
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.model.norsanor.ShopCollections
import app.norsanor.domain.model.norsanor.Subscription
import app.norsanor.domain.model.norsanor.SubscriptionRequest
import app.norsanor.domain.model.norsanor.design.Design
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ClientApi {

    /**
     * Path values are URL-encoded, so a slash inside endpoint becomes %2F rather than a new path
     * segment. The leading slash resolves the path from the host root of the base URL.
     */
    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/design/{endpoint}")
    suspend fun getDesign(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String,
    ): Design


    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/homepage/{endpoint}")
    suspend fun getHomePage(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String,
    ): HomepageDto

    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/productpage/{endpoint}")
    suspend fun getProductPage(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String,
    ): ProductPage

    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/collections/{endpoint}")
    suspend fun getShopCollections(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String,
    ): ShopCollections

    /**
     * The request body is encoded by the kotlinx.serialization converter set up in NorsaNorModule.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/clients/{clientID}/subscriptions")
    suspend fun subscribeToProduct(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Body subscriptionBody: SubscriptionRequest,
    ): Subscription
}
