/*
 * Loads the signed-in customer's profile by first getting an access token through GetAccessToken,
 * then querying the backend that matches the account version: the core manager's customer details
 * for NEW accounts and the customer repository for CLASSIC ones. Failures are reported through the
 * optional message manager and yield null, as does a missing token.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.Resource
import app.norsanor.core.toFriendlyErrorMessage
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.shopify.data.util.Result
import app.norsanor.shopify.domain.model.Customer
import app.norsanor.storelabcore.norsanor.model.Client.CustomerAccountVersion
import javax.inject.Inject

class GetCustomerDetails @Inject constructor(
    private val getAccessToken: GetAccessToken,
    private val customerRepository: CustomerRepository,
    private val norsaNorCoreManager: NorsaNorCoreManager,
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter? = null,
        uiMessageManager: UiMessageManager? = null,
    ): Customer? {
        counter?.addLoader()
        var customerDetails: Customer? = null
        // The same counter is passed down, so while the token is fetched it is raised twice;
        // GetAccessToken lowers its own increment before this method lowers the one added above.
        val accessToken = getAccessToken(counter, uiMessageManager)
        // A null token means GetAccessToken has already emitted any message, so this method
        // returns null without querying a backend.
        accessToken?.let { validAccessToken ->
            val version = norsaNorCoreManager.accountVersion
            when (version) {
                // Shopify Customer Account API
                CustomerAccountVersion.NEW -> {
                    // If the core manager has no customer or details object, the safe calls give a
                    // null result, which the null branch ignores, so null is returned with no
                    // message.
                    val result = norsaNorCoreManager.customer?.details?.fetchCustomer(
                        accessToken = validAccessToken,
                    )
                    when (result) {
                        is Result.Failure -> {
                            uiMessageManager?.emitMessage(
                                UiMessage(result.exception.toFriendlyErrorMessage()),
                            )
                        }

                        is Result.Success -> {
                            customerDetails = result.data
                        }

                        null -> Unit
                    }
                }
                // Storefront API
                CustomerAccountVersion.CLASSIC -> {
                    when (
                        val result =
                            customerRepository.getCustomerDetails(accessToken = validAccessToken)
                    ) {
                        is Resource.Error -> {
                            // Repository errors show their own message text rather than the
                            // friendly exception mapping used on the NEW path.
                            uiMessageManager?.emitMessage(
                                UiMessage(result.message.toString()),
                            )
                        }

                        is Resource.Success -> {
                            customerDetails = result.data
                        }
                    }
                }
            }
        }
        counter?.removeLoader()
        return customerDetails
    }
}
