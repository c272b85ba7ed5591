/*
 * Builds the Storefront selections and the query and mutation definitions for customer sign-in,
 * sign-up, profile, orders and addresses. Shared private fragments keep each request asking for
 * the fields that the matching callback and mapper read. Each class stores its token and inputs at
 * construction and acts only when the SDK calls define. The address mutations take their payload
 * selection as a parameter, so the caller pairs each one with its matching payload object. For
 * example, DeleteCustomerAddressMutationQuery goes with DeleteAddressPayloadQuery, whose
 * deletedCustomerAddressId is what DeleteCustomerAddressCallback reads.
 */
package app.shopify.data.repository

import app.shopify.data.helpers.MAX_PAGE_SIZE
import app.shopify.data.helpers.moneyFragment
import app.shopify.data.mapper.toMailingAddressInput
import app.norsanor.domain.model.shopify.ShippingAddress
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The customer fields that toCustomer maps.
 */
private val customerFragment = Storefront.CustomerQueryDefinition {
    // Includes id, which toCustomer reads alongside the contact fields.
    it.id().firstName().lastName().email().phone().displayName()
}

/**
 * The address fields that toShippingAddress maps, shared by the address pages, the default address
 * and every address payload.
 */
private val addressFragment = Storefront.MailingAddressQueryDefinition {
    it.firstName().lastName().company().address1().address2().city().province().country().zip().phone()
}

/**
 * The order fields that toCustomerOrder maps.
 */
private val orderFragment = Storefront.OrderQueryDefinition { order ->
    order.email()
        .orderNumber()
        .totalPrice(moneyFragment)
        .totalShippingPrice(moneyFragment)
        .subtotalPrice(moneyFragment)
        .totalTax(moneyFragment)
        .cancelReason()
        .canceledAt()
        .fulfillmentStatus()
        .processedAt()
        .statusUrl()
        .lineItems({ it.first(MAX_PAGE_SIZE) }) { lineItems ->
            lineItems.nodes { item -> item.variant { variant -> variant.product {} } }
        }
}

/**
 * Field and message of each customer user error; toResource uses only the message of the first.
 */
private val customerUserErrors = Storefront.CustomerUserErrorQueryDefinition { it.field().message() }

internal class SignInMutationQuery(
    private val input: Storefront.CustomerAccessTokenCreateInput
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        // Only accessToken and expiresAt are requested, the two fields SignInCallback reads.
        mutation.customerAccessTokenCreate(input) { payload ->
            payload.customerAccessToken { it.accessToken().expiresAt() }
                .customerUserErrors(customerUserErrors)
        }
    }
}

internal class SignUpMutationQuery(
    private val input: Storefront.CustomerCreateInput
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        // Asks back for the new customer so that SignUpCallback can map it without a second query.
        mutation.customerCreate(input) { payload ->
            payload.customer(customerFragment).customerUserErrors(customerUserErrors)
        }
    }
}

internal class UpdateCustomerDetailsMutationQuery(
    private val accessToken: String,
    private val input: Storefront.CustomerUpdateInput
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        // accessToken names the customer to change; the response returns the updated customer
        // fields.
        mutation.customerUpdate(accessToken, input) { payload ->
            payload.customer(customerFragment).customerUserErrors(customerUserErrors)
        }
    }
}

internal class CustomerDetailsQuery(private val accessToken: String) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        // When the token matches no customer, the response holds none and CustomerDetailsCallback
        // returns null.
        query.customer(accessToken, customerFragment)
    }
}

/**
 * One page of count orders after cursor, newest first.
 */
internal class CustomerOrdersQuery(
    private val accessToken: String,
    private val count: Int,
    private val cursor: String?
) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.customer(accessToken) { customer ->
            customer.orders({
                // A null cursor starts at the newest order. For example, count 10 with cursor null
                // gives the 10 newest orders, and passing their endCursor back fetches the next
                // 10. Sorting by PROCESSED_AT with reverse(true) is what puts the newest first.
                it.first(count).after(cursor).sortKey(Storefront.OrderSortKeys.PROCESSED_AT).reverse(true)
            }) { orders ->
                orders.nodes(orderFragment).pageInfo { it.hasNextPage().endCursor() }
            }
        }
    }
}

/**
 * The id of the newest order only.
 */
internal class LatestCustomerOrderIdQuery(private val accessToken: String) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.customer(accessToken) { customer ->
            customer.orders({
                // first(1) with the same newest-first sort keeps only the newest order. nodes {}
                // selects no extra order fields, because the callback reads only the node's id.
                it.first(1).sortKey(Storefront.OrderSortKeys.PROCESSED_AT).reverse(true)
            }) { orders ->
                orders.nodes {}
            }
        }
    }
}

/**
 * The customer with one page of limit addresses after cursor.
 */
internal class CustomerAddressesDefinition(
    private val limit: Int,
    private val cursor: String?
) : Storefront.CustomerQueryDefinition {
    override fun define(customer: Storefront.CustomerQuery) {
        // Reuses the customer fields on this same selection, so the result carries everything
        // toCustomer needs as well as the addresses.
        customerFragment.define(customer)
        // The default address is fetched apart from the page, so it is present even when it falls
        // outside this page of addresses.
        customer.defaultAddress(addressFragment)
            .addresses({ it.first(limit).after(cursor) }) { addresses ->
                addresses.nodes(addressFragment).pageInfo { it.hasNextPage().endCursor() }
            }
    }
}

/**
 * Wraps any customer selection, such as CustomerAddressesDefinition, in a query for the customer
 * the token belongs to.
 */
internal class CustomerAddressesQuery(
    private val accessToken: String,
    private val customer: Storefront.CustomerQueryDefinition
) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.customer(accessToken, customer)
    }
}

internal object CreateAddressPayloadQuery : Storefront.CustomerPayloadQueryDefinition {
    override fun define(payload: Storefront.CustomerPayloadQuery) {
        // Returns the created address and any user errors for CreateCustomerAddressCallback.
        payload.customerAddress(addressFragment).customerUserErrors(customerUserErrors)
    }
}

internal object UpdateAddressPayloadQuery : Storefront.CustomerPayloadQueryDefinition {
    override fun define(payload: Storefront.CustomerPayloadQuery) {
        // Selects the same fields as the create payload, for UpdateCustomerAddressCallback.
        payload.customerAddress(addressFragment).customerUserErrors(customerUserErrors)
    }
}

internal object DeleteAddressPayloadQuery : Storefront.CustomerPayloadQueryDefinition {
    override fun define(payload: Storefront.CustomerPayloadQuery) {
        // Only the deleted id and the errors are selected, since the address no longer exists.
        payload.deletedCustomerAddressId().customerUserErrors(customerUserErrors)
    }
}

/**
 * The customer's new default address.
 */
internal object UpdateDefaultAddressPayloadQuery : Storefront.CustomerPayloadQueryDefinition {
    override fun define(payload: Storefront.CustomerPayloadQuery) {
        // The default address is nested under customer because UpdateDefaultAddressCallback reads
        // it as customer.defaultAddress.
        payload.customer { it.defaultAddress(addressFragment) }.customerUserErrors(customerUserErrors)
    }
}

internal class CreateCustomerAddressMutationQuery(
    private val accessToken: String,
    private val address: ShippingAddress,
    private val payload: Storefront.CustomerPayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        // The address is converted with toMailingAddressInput only when define runs.
        mutation.customerAddressCreate(accessToken, address.toMailingAddressInput(), payload)
    }
}

internal class UpdateCustomerAddressMutationQuery(
    private val accessToken: String,
    private val addressId: String,
    private val address: ShippingAddress,
    private val payload: Storefront.CustomerPayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        // addressId is wrapped as a Storefront ID and names the address to replace; the input
        // itself carries no id.
        mutation.customerAddressUpdate(accessToken, ID(addressId), address.toMailingAddressInput(), payload)
    }
}

internal class DeleteCustomerAddressMutationQuery(
    private val addressId: String,
    private val accessToken: String,
    private val payload: Storefront.CustomerPayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        // The SDK call takes the address id before the token, and the constructor takes addressId
        // first as well, so swapping the arguments at a call site would send the token as the id.
        mutation.customerAddressDelete(ID(addressId), accessToken, payload)
    }
}

internal class UpdateDefaultAddressMutationQuery(
    private val accessToken: String,
    private val addressId: String,
    private val payload: Storefront.CustomerPayloadQueryDefinition
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        // Makes the address with addressId the customer's default; the payload selection decides
        // what comes back.
        mutation.customerDefaultAddressUpdate(accessToken, ID(addressId), payload)
    }
}
