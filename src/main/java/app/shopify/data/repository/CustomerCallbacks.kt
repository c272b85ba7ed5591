/*
 * Turns Storefront customer responses into Resource values, with one ResourceCallback subclass per
 * operation. Each subclass implements only read, which maps the response data to a Resource or to
 * null. The base class is built with the continuation the caller is waiting on. The mutation
 * callbacks go through toResource, so a customer user error wins over any payload data. The query
 * callbacks have no error list to check and return null when the customer or the node they need is
 * missing.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCustomer
import app.shopify.data.mapper.toCustomerOrder
import app.shopify.data.mapper.toShippingAddress
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.CustomerAccessToken
import app.norsanor.domain.model.shopify.CustomerAddressPayload
import app.norsanor.shopify.domain.model.Customer
import app.norsanor.shopify.domain.model.PagedOrders
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellableContinuation

/**
 * The first customer user error, else what map makes of the payload; null when there is no
 * payload or map gives null.
 */
private fun <T> Storefront.CustomerPayload?.toResource(map: (Storefront.CustomerPayload) -> T?): Resource<T>? =
    this?.let { payload ->
        payload.customerUserErrors?.firstOrNull()?.let { Resource.Error(it.message) }
            ?: map(payload)?.let { Resource.Success(it) }
    }

/**
 * The token's expiry becomes epoch milliseconds.
 */
internal class SignInCallback(
    continuation: CancellableContinuation<Resource<CustomerAccessToken>>
) : ResourceCallback<Storefront.Mutation, CustomerAccessToken>(continuation) {
    /**
     * When the payload has both a token and an error, the error is returned, because toResource
     * checks customerUserErrors first. A payload without a token and without errors gives null.
     */
    override fun read(data: Storefront.Mutation) = data.customerAccessTokenCreate.toResource { payload ->
        payload.customerAccessToken?.let {
            // expiresAt becomes an instant, then milliseconds since the epoch; an expiry one
            // second after the epoch gives 1000.
            CustomerAccessToken(accessToken = it.accessToken, expiresAt = it.expiresAt.toInstant().toEpochMilli())
        }
    }
}

internal class SignUpCallback(
    continuation: CancellableContinuation<Resource<Customer>>
) : ResourceCallback<Storefront.Mutation, Customer>(continuation) {
    /**
     * A created customer maps through toCustomer. No customer and no error gives null.
     */
    override fun read(data: Storefront.Mutation) = data.customerCreate.toResource { it.customer?.toCustomer() }
}

internal class UpdateCustomerDetailsCallback(
    continuation: CancellableContinuation<Resource<Customer>>
) : ResourceCallback<Storefront.Mutation, Customer>(continuation) {
    /**
     * As in sign-up, user errors come first and a missing customer gives null.
     */
    override fun read(data: Storefront.Mutation) = data.customerUpdate.toResource { it.customer?.toCustomer() }
}

/**
 * A token that finds no customer gives an Error.
 */
internal class CustomerDetailsCallback(
    continuation: CancellableContinuation<Resource<Customer>>
) : ResourceCallback<Storefront.QueryRoot, Customer>(continuation) {
    /**
     * Queries carry no customerUserErrors, so only a missing customer ends as null here.
     */
    override fun read(data: Storefront.QueryRoot) = data.customer?.let { Resource.Success(it.toCustomer()) }
}

/**
 * The next cursor is null on the last page.
 */
internal class CustomerOrdersCallback(
    continuation: CancellableContinuation<Resource<PagedOrders>>
) : ResourceCallback<Storefront.QueryRoot, PagedOrders>(continuation) {
    /**
     * Orders keep the query's newest-first order. endCursor is kept only while hasNextPage is
     * true, so a last page that still reports an endCursor gives nextCursor null.
     */
    override fun read(data: Storefront.QueryRoot) = data.customer?.orders?.let { orders ->
        Resource.Success(
            PagedOrders(
                orders = orders.nodes.map { it.toCustomerOrder() },
                nextCursor = orders.pageInfo.endCursor.takeIf { orders.pageInfo.hasNextPage },
            )
        )
    }
}

/**
 * A customer without orders gives an Error.
 */
internal class LatestCustomerOrderIdCallback(
    continuation: CancellableContinuation<Resource<String>>
) : ResourceCallback<Storefront.QueryRoot, String>(continuation) {
    /**
     * Only the first node is read. LatestCustomerOrderIdQuery already limits the list to the
     * newest order. The id is turned into its string form.
     */
    override fun read(data: Storefront.QueryRoot) =
        data.customer?.orders?.nodes?.firstOrNull()?.let { Resource.Success(it.id.toString()) }
}

/**
 * The customer with the page of addresses asked for and the default address.
 */
internal class FetchCustomerAddressesCallback(
    continuation: CancellableContinuation<Resource<Customer>>
) : ResourceCallback<Storefront.QueryRoot, Customer>(continuation) {
    /**
     * customer.addresses is read without a null check, so the query must select addresses, as
     * CustomerAddressesDefinition does.
     */
    override fun read(data: Storefront.QueryRoot) = data.customer?.let { customer ->
        Resource.Success(
            customer.toCustomer().copy(
                addresses = customer.addresses.nodes.map { it.toShippingAddress() },
                defaultAddress = customer.defaultAddress?.toShippingAddress(),
            )
        )
    }
}

internal class CreateCustomerAddressCallback(
    continuation: CancellableContinuation<Resource<CustomerAddressPayload>>
) : ResourceCallback<Storefront.Mutation, CustomerAddressPayload>(continuation) {
    /**
     * The lambda never returns null, so without user errors the result is Success even when
     * customerAddress is absent and address ends up null.
     */
    override fun read(data: Storefront.Mutation) = data.customerAddressCreate.toResource {
        CustomerAddressPayload(address = it.customerAddress?.toShippingAddress())
    }
}

internal class UpdateCustomerAddressCallback(
    continuation: CancellableContinuation<Resource<CustomerAddressPayload>>
) : ResourceCallback<Storefront.Mutation, CustomerAddressPayload>(continuation) {
    /**
     * Same handling as creation: an absent customerAddress still yields Success with a null
     * address.
     */
    override fun read(data: Storefront.Mutation) = data.customerAddressUpdate.toResource {
        CustomerAddressPayload(address = it.customerAddress?.toShippingAddress())
    }
}

internal class DeleteCustomerAddressCallback(
    continuation: CancellableContinuation<Resource<CustomerAddressPayload>>
) : ResourceCallback<Storefront.Mutation, CustomerAddressPayload>(continuation) {
    override fun read(data: Storefront.Mutation) = data.customerAddressDelete.toResource {
        // address is always null here; deletedAddressId is the id the server reports, which may
        // itself be null.
        CustomerAddressPayload(address = null, deletedAddressId = it.deletedCustomerAddressId)
    }
}

internal class UpdateDefaultAddressCallback(
    continuation: CancellableContinuation<Resource<CustomerAddressPayload>>
) : ResourceCallback<Storefront.Mutation, CustomerAddressPayload>(continuation) {
    override fun read(data: Storefront.Mutation) = data.customerDefaultAddressUpdate.toResource {
        // address is the customer's default after the change. It is null when the payload holds no
        // customer or no default, and the result is still Success.
        CustomerAddressPayload(address = it.customer?.defaultAddress?.toShippingAddress())
    }
}
