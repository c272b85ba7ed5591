package app.norsanor.data.api

import app.norsanor.data.model.CustomerResponse
import app.norsanor.data.model.ResetPasswordBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Customer account requests that the maker's data service makes on the store's behalf.
 */
interface CustomerApi {

    @Headers("Accept: application/json")
    @POST("/api/v1/clients/{clientID}/customers/reset-password")
    suspend fun resetPassword(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Body body: ResetPasswordBody,
    ): CustomerResponse

    /**
     * customerId is the Base64 of the customer's Storefront id.
     */
    @Headers("Accept: application/json")
    @DELETE("/api/v1/clients/{clientID}/customers/{customerId}")
    suspend fun deleteCustomer(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("customerId") customerId: String,
    ): CustomerResponse
}
