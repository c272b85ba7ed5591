/*
 * Groups sign-in, sign-up, profile, order and address calls of the customer account; every call
 * except sign-in and sign-up takes the customer access token, and each returns a Resource.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.CustomerAccessToken
import app.norsanor.domain.model.shopify.CustomerAddressPayload
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.shopify.domain.model.Customer
import app.norsanor.shopify.domain.model.PagedOrders

/**
 * The classic customer account, through the Storefront API.
 */
interface CustomerRepository {
    /**
     * Returns the token that the other calls of this interface take as accessToken.
     */
    suspend fun signInCustomer(email: String, password: String): Resource<CustomerAccessToken>

    suspend fun signUpCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Resource<Customer>

    suspend fun getCustomerDetails(accessToken: String): Resource<Customer>

    /**
     * Newest first; cursor null starts at the first page.
     */
    suspend fun getCustomerOrders(accessToken: String, cursor: String?, count: Int = 10): Resource<PagedOrders>

    suspend fun getLatestCustomerOrderId(accessToken: String): Resource<String>

    suspend fun updateCustomerDetails(
        accessToken: String,
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?
    ): Resource<Customer>

    /**
     * Returns the addresses inside a Customer; limit and cursor page through them.
     */
    suspend fun fetchCustomerAddresses(accessToken: String, limit: Int, cursor: String?): Resource<Customer>

    suspend fun createCustomerAddress(accessToken: String, address: ShippingAddress): Resource<CustomerAddressPayload>

    /**
     * Unlike createCustomerAddress, the address calls from here on take addressId first and
     * accessToken second, so positional callers must keep that order.
     */
    suspend fun updateCustomerAddress(
        addressId: String,
        accessToken: String,
        address: ShippingAddress
    ): Resource<CustomerAddressPayload>

    suspend fun deleteCustomerAddress(addressId: String, accessToken: String): Resource<CustomerAddressPayload>

    /**
     * Makes the given saved address the customer's default.
     */
    suspend fun updateCustomerDefaultAddress(addressId: String, accessToken: String): Resource<CustomerAddressPayload>
}
