/*
 * Fetches the customer's most recent order through the backend that matches the account version.
 * It returns null when there is no token, when the call fails or when the result is empty. Errors
 * go to the optional message manager rather than being thrown, and the optional loading counter is
 * raised before the work and lowered after it.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.toFriendlyErrorMessage
import app.norsanor.core.Resource
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.shopify.data.util.Result
import app.norsanor.shopify.domain.model.CustomerOrder
import app.norsanor.storelabcore.norsanor.model.Client
import javax.inject.Inject

class GetLatestOrder @Inject constructor(
    private val norsaNorCoreManager: NorsaNorCoreManager,
    private val customerRepository: CustomerRepository,
    private val getAccessToken: GetAccessToken,
) {

    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): CustomerOrder? {
        var order: CustomerOrder? = null
        counter?.addLoader()
        // Without a token both branches are skipped, and the method still removes its loader
        // before returning null.
        getAccessToken()?.let { token ->
            when (norsaNorCoreManager.accountVersion) {
                Client.CustomerAccountVersion.NEW -> {
                    // If customer or details is null, no request is made and order stays null.
                    norsaNorCoreManager.customer?.details
                        ?.fetchOrders(token, 1)
                        ?.also {
                            when (it) {
                                is Result.Failure -> {
                                    uiMessageManager?.emitMessage(UiMessage(it.exception.toFriendlyErrorMessage()))
                                }

                                is Result.Success -> {
                                    // The first order in the returned list is taken as the latest,
                                    // and missing data or an empty list leaves null.
                                    order = it.data?.orders?.firstOrNull()
                                }
                            }
                        }
                }

                Client.CustomerAccountVersion.CLASSIC -> {
                    customerRepository.getCustomerOrders(token, null, 1).also {
                        when (it) {
                            is Resource.Error -> {
                                // The error message is passed as text, so a null message becomes
                                // the string "null".
                                uiMessageManager?.emitMessage(UiMessage(it.message.toString()))
                            }

                            is Resource.Success -> {
                                order = it.data?.orders?.firstOrNull()
                            }
                        }
                    }
                }
            }

        }
        counter?.removeLoader()
        return order

    }


}
