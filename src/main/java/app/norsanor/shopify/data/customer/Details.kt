package app.norsanor.shopify.data.customer

import app.norsanor.shopify.customer.GetCustomerQuery
import app.norsanor.shopify.customer.GetOrdersQuery
import app.norsanor.shopify.customer.UpdateCustomerMutation
import app.norsanor.shopify.customer.type.CustomerUpdateInput
import app.norsanor.shopify.data.mapper.toCustomer
import app.norsanor.shopify.data.mapper.toPagedOrders
import app.norsanor.shopify.data.util.ApiException
import app.norsanor.shopify.data.util.LoggingApolloInterceptor
import app.norsanor.shopify.data.util.Result
import app.norsanor.shopify.data.util.toSafeExecute
import app.norsanor.shopify.domain.model.Customer
import app.norsanor.shopify.domain.model.PagedOrders

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

/**
 * Profile, orders and name updates of a signed-in customer, through the Customer Account API.
 * myShopDomain is the numeric shop id, as in Auth.
 */
class Details(
    private val myShopDomain: Long
) {
    private fun apolloClient(accessToken: String) =
        ApolloClient.Builder()
            .serverUrl("https://shopify.com/$myShopDomain/account/customer/api/2024-07/graphql")
            .addHttpHeader("Authorization", accessToken)
            .addInterceptor(LoggingApolloInterceptor())
            .build()

    suspend fun fetchCustomer(accessToken: String): Result<Customer?> =
        apolloClient(accessToken).query(GetCustomerQuery())
            .toSafeExecute { it?.customer?.toCustomer() }

    // A null nextCursor leaves the variable out, so the newest orders come first.
    suspend fun fetchOrders(
        accessToken: String,
        count: Int = PAGE_SIZE,
        nextCursor: String? = null
    ): Result<PagedOrders?> =
        apolloClient(accessToken).query(
            GetOrdersQuery(cursor = Optional.presentIfNotNull(nextCursor), count = count)
        ).toSafeExecute { it?.customer?.orders?.toPagedOrders() }

    // A null name is left out of the input and stays as it is; the first user error fails the call.
    suspend fun updateCustomer(
        accessToken: String,
        firstName: String?,
        lastName: String?
    ): Result<Unit> {
        val input = CustomerUpdateInput(
            firstName = Optional.presentIfNotNull(firstName),
            lastName = Optional.presentIfNotNull(lastName),
        )
        return when (val result = apolloClient(accessToken).mutation(UpdateCustomerMutation(input))
            .toSafeExecute { it?.customerUpdate?.userErrors }) {
            is Result.Failure -> result
            is Result.Success -> result.data?.firstOrNull()
                ?.let { Result.Failure(ApiException(message = it.message)) }
                ?: Result.Success(Unit)
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
