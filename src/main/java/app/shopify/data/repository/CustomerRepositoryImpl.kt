/*
 * Turns the Shopify Storefront GraphQL client's callback API into suspend functions for customer
 * sign-in, sign-up, profile, orders and saved addresses. Each method first reads the current store
 * language, store country and GraphQL client from flows. It builds a query or mutation through
 * buildQuery or buildMutation with that country and language, then enqueues it. The coroutine
 * stays suspended until a matching callback class resumes it with a Resource. Every method except
 * sign-in and sign-up takes a customer access token, which the caller gets from signInCustomer.
 */
package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.shopify.data.helpers.buildMutation
import app.shopify.data.helpers.buildQuery
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.CustomerAccessToken
import app.norsanor.domain.model.shopify.CustomerAddressPayload
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.shopify.domain.model.Customer
import app.norsanor.shopify.domain.model.PagedOrders
import com.shopify.buy3.Storefront
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no state of its own besides the two injected dependencies. Each call reads the locale and
 * client again, so a change of language or country applies to the next request.
 */
class CustomerRepositoryImpl @Inject constructor(
    private val graphClientManager: GraphClientManager,
    private val dataStoreManager: DataStoreManager,
) : CustomerRepository {

    /**
     * The token comes from SignInCallback when the mutation completes. Later calls on this
     * repository need that token.
     */
    override suspend fun signInCustomer(email: String, password: String): Resource<CustomerAccessToken> {
        // first() takes one current value and stops collecting, so this line suspends until the
        // flow has emitted at least once.
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        val signInInput = Storefront.CustomerAccessTokenCreateInput(email, password)
        // Suspends the caller until the enqueued callback resumes the continuation. Each callback
        // class is handed this continuation and is the only thing that produces the returned
        // Resource.
        return suspendCancellableCoroutine { continuation ->
            client.mutateGraph(buildMutation(storeCountry, storeLanguage, SignInMutationQuery(signInInput)))
                .enqueue(SignInCallback(continuation))
        }
    }

    /**
     * Returns the created Customer rather than a token, so a caller that wants a session must call
     * signInCustomer afterwards.
     */
    override suspend fun signUpCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Resource<Customer> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        // Marketing consent is hardcoded to true for every sign-up, and no parameter changes it.
        val signUpInput = Storefront.CustomerCreateInput(email, password)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setAcceptsMarketing(true)

        return suspendCancellableCoroutine { continuation ->
            client.mutateGraph(buildMutation(storeCountry, storeLanguage, SignUpMutationQuery(signUpInput)))
                .enqueue(SignUpCallback(continuation))
        }
    }

    /**
     * The only input is the access token, so which customer is returned depends on that token
     * alone.
     */
    override suspend fun getCustomerDetails(accessToken: String): Resource<Customer> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        return suspendCancellableCoroutine { continuation ->
            client.queryGraph(buildQuery(storeCountry, storeLanguage, CustomerDetailsQuery(accessToken)))
                .enqueue(CustomerDetailsCallback(continuation))
        }
    }

    /**
     * The query takes its arguments as (accessToken, count, cursor), while this method's
     * parameters are ordered cursor, count. Keep both orders in mind when editing.
     */
    override suspend fun getCustomerOrders(
        accessToken: String,
        cursor: String?,
        count: Int
    ): Resource<PagedOrders> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        return suspendCancellableCoroutine { continuation ->
            client.queryGraph(
                buildQuery(
                    storeCountry,
                    storeLanguage,
                    CustomerOrdersQuery(accessToken, count, cursor)
                )
            ).enqueue(CustomerOrdersCallback(continuation))
        }
    }

    /**
     * The callback reduces the response to a single order id string.
     */
    override suspend fun getLatestCustomerOrderId(accessToken: String): Resource<String> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        return suspendCancellableCoroutine { continuation ->
            client.queryGraph(buildQuery(storeCountry, storeLanguage, LatestCustomerOrderIdQuery(accessToken)))
                .enqueue(LatestCustomerOrderIdCallback(continuation))
        }
    }

    /**
     * Any of the profile fields may be null. Only email and phone are treated as optional in the
     * input built below.
     */
    override suspend fun updateCustomerDetails(
        accessToken: String,
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?
    ): Resource<Customer> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        // Email and phone are only sent when provided
        val updateInput = Storefront.CustomerUpdateInput().apply {
            // First and last names are passed to the input even when null, unlike email and phone,
            // which are skipped when null.
            setFirstName(firstName)
            setLastName(lastName)
            email?.let { setEmail(it) }
            phone?.let { setPhone(it) }
        }
        return suspendCancellableCoroutine { continuation ->
            client.mutateGraph(
                buildMutation(
                    storeCountry,
                    storeLanguage,
                    UpdateCustomerDetailsMutationQuery(accessToken, updateInput)
                )
            ).enqueue(UpdateCustomerDetailsCallback(continuation))
        }
    }

    /**
     * The result is a Customer rather than a list because the addresses are read through the
     * customer query.
     */
    override suspend fun fetchCustomerAddresses(
        accessToken: String,
        limit: Int,
        cursor: String?
    ): Resource<Customer> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        // Page size and cursor are bundled into one definition object that is handed to the query.
        val customerAddressesDefinition = CustomerAddressesDefinition(limit, cursor)
        return suspendCancellableCoroutine { continuation ->
            client.queryGraph(
                buildQuery(
                    storeCountry,
                    storeLanguage,
                    CustomerAddressesQuery(accessToken, customerAddressesDefinition)
                )
            ).enqueue(FetchCustomerAddressesCallback(continuation))
        }
    }

    override suspend fun createCustomerAddress(
        accessToken: String,
        address: ShippingAddress
    ): Resource<CustomerAddressPayload> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        // Each address mutation is given its own payload definition value, which is passed as-is
        // and not constructed per call.
        val addressPayloadDefinition = CreateAddressPayloadQuery
        return suspendCancellableCoroutine { continuation ->
            client.mutateGraph(
                buildMutation(
                    storeCountry,
                    storeLanguage,
                    CreateCustomerAddressMutationQuery(accessToken, address, addressPayloadDefinition)
                )
            ).enqueue(CreateCustomerAddressCallback(continuation))
        }
    }

    /**
     * The parameter order here is addressId, then accessToken, but
     * UpdateCustomerAddressMutationQuery receives accessToken first. Since both are strings, a
     * swap would still compile.
     */
    override suspend fun updateCustomerAddress(
        addressId: String,
        accessToken: String,
        address: ShippingAddress
    ): Resource<CustomerAddressPayload> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        val addressPayloadDefinition = UpdateAddressPayloadQuery
        return suspendCancellableCoroutine { continuation ->
            client.mutateGraph(
                buildMutation(
                    storeCountry, storeLanguage,
                    UpdateCustomerAddressMutationQuery(
                        accessToken,
                        addressId,
                        address,
                        addressPayloadDefinition
                    )
                )
            ).enqueue(
                UpdateCustomerAddressCallback(continuation)
            )
        }
    }

    /**
     * Has the same parameter order as the update method, and DeleteCustomerAddressMutationQuery
     * receives addressId first, matching that order.
     */
    override suspend fun deleteCustomerAddress(
        addressId: String,
        accessToken: String
    ): Resource<CustomerAddressPayload> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        val addressPayloadDefinition = DeleteAddressPayloadQuery
        return suspendCancellableCoroutine { continuation ->
            client.mutateGraph(
                buildMutation(
                    storeCountry, storeLanguage,
                    DeleteCustomerAddressMutationQuery(addressId, accessToken, addressPayloadDefinition)
                )
            ).enqueue(DeleteCustomerAddressCallback(continuation))
        }
    }

    /**
     * Marks an existing address as the default. Its parameters are ordered addressId, accessToken,
     * but the mutation query receives accessToken first.
     */
    override suspend fun updateCustomerDefaultAddress(
        addressId: String,
        accessToken: String
    ): Resource<CustomerAddressPayload> {
        val storeLanguage = dataStoreManager.storeLanguage.first()
        val storeCountry = dataStoreManager.getStoreCountry().first()
        val client = graphClientManager.getGraphClient().first()
        // The payload definition is chosen for the default-address mutation, just as the other
        // address methods each use their own definition.
        val addressPayloadDefinition = UpdateDefaultAddressPayloadQuery
        return suspendCancellableCoroutine { continuation ->
            client.mutateGraph(
                buildMutation(
                    storeCountry, storeLanguage,
                    UpdateDefaultAddressMutationQuery(accessToken, addressId, addressPayloadDefinition)
                )
            ).enqueue(
                UpdateDefaultAddressCallback(continuation)
            )
        }
    }
}
