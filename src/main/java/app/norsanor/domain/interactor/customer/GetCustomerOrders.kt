/*
 * Builds a paged stream of the customer's orders, or returns null when no access token comes back.
 * The token is fetched once per call and captured by the factory lambda. The account version and
 * the new-account details are read again each time the Pager asks the factory for a fresh
 * OrdersPagingSource.
 */
package app.norsanor.domain.interactor.customer

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.shopify.domain.model.CustomerOrder
import javax.inject.Inject

class GetCustomerOrders @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val norsaNorCoreManager: NorsaNorCoreManager,
    private val getAccessToken: GetAccessToken,
) {

    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): Pager<String, CustomerOrder>? {
        val accessToken = getAccessToken(counter, uiMessageManager)

        return if (accessToken != null) {
            // The first load fetches 20 orders and later pages fetch 10 each. The next page is
            // requested when the user comes within 20 items of the loaded end.
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 20,
                    initialLoadSize = 20,
                ),
                pagingSourceFactory = {
                    OrdersPagingSource(
                        accountVersion = norsaNorCoreManager.accountVersion,
                        newAccountRepository = norsaNorCoreManager.customer?.details,
                        classicAccountRepository = customerRepository,
                        accessToken = accessToken
                    )
                }
            )
        } else {
            null
        }

    }

}
