/*
 * Loads a customer's orders page by page, using a cursor as the key. The account version fixed at
 * construction decides the source: the nullable Details object for NEW accounts, or
 * CustomerRepository for CLASSIC accounts. Each load passes the current key as the cursor. The
 * source's result becomes a Page whose nextKey is the returned nextCursor, or else an Error.
 * Paging only moves forward: prevKey is null in both branches, and no refresh key is kept, so a
 * refresh starts again from the first page.
 */
package app.norsanor.domain.interactor.customer

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.norsanor.core.Resource
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.shopify.data.customer.Details
import app.norsanor.shopify.data.util.Result
import app.norsanor.shopify.domain.model.CustomerOrder
import app.norsanor.storelabcore.norsanor.model.Client

class OrdersPagingSource(
    private val accountVersion: Client.CustomerAccountVersion,
    private val newAccountRepository: Details?,
    private val classicAccountRepository: CustomerRepository,
    private val accessToken: String
) : PagingSource<String, CustomerOrder>() {
    override fun getRefreshKey(state: PagingState<String, CustomerOrder>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CustomerOrder> {
        // The key is null on the first load and otherwise is the nextCursor of the page before it.
        val cursor = params.key

        return when (accountVersion) {
            // If newAccountRepository is null, the elvis return ends load at once with an Error
            // that has no message.
            Client.CustomerAccountVersion.NEW ->
                when (
                    val orders = newAccountRepository?.fetchOrders(
                        accessToken = accessToken,
                        nextCursor = cursor
                    )
                        ?: return LoadResult.Error(Throwable())
                ) {
                    is Result.Success ->
                        LoadResult.Page(
                            data = orders.data?.orders ?: emptyList(),
                            nextKey = orders.data?.nextCursor,
                            prevKey = null
                        )
                    is Result.Failure -> LoadResult.Error(orders.exception)
                    else -> LoadResult.Error(Throwable())
                }
            // In both branches, null data gives an empty page, and a null nextCursor gives a null
            // nextKey, which tells Paging there are no more pages.
            Client.CustomerAccountVersion.CLASSIC ->
                when (val orders = classicAccountRepository.getCustomerOrders(accessToken, cursor)) {
                    is Resource.Error -> LoadResult.Error(Throwable(orders.message))
                    is Resource.Success -> LoadResult.Page(
                        data = orders.data?.orders ?: emptyList(),
                        nextKey = orders.data?.nextCursor,
                        prevKey = null
                    )
                }
        }
    }
}
