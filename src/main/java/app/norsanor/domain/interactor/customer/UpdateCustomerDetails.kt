/*
 * Updates the signed-in customer's name and contact details through the account system that
 * norsaNorCoreManager reports, and returns whether the update succeeded. An access token is
 * fetched first through GetAccessToken. Without a token, nothing is sent and false is returned.
 * NEW accounts get only the first and last name, so phone and email are ignored for them. CLASSIC
 * accounts get all four fields. Failures are emitted as UI messages when a manager is given, and
 * the optional counter wraps the whole call.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.Resource
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.shopify.data.util.Result
import app.norsanor.storelabcore.norsanor.model.Client
import javax.inject.Inject

class UpdateCustomerDetails @Inject constructor(
    private val getAccessToken: GetAccessToken,
    private val customerRepository: CustomerRepository,
    private val norsaNorCoreManager: NorsaNorCoreManager
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter? = null,
        uiMessageManager: UiMessageManager? = null,
        firstName: String?,
        lastName: String?,
        phone: String? = null,
        email: String? = null
    ): Boolean {
        counter?.addLoader()
        var success = false
        getAccessToken.invoke()?.let { accessToken ->
            when (norsaNorCoreManager.accountVersion) {
                Client.CustomerAccountVersion.NEW -> {
                    // If customer or details is null, the result is null and falls to the else
                    // branch, so no message is emitted and false is returned.
                    when (val result = norsaNorCoreManager.customer?.details?.updateCustomer(
                        accessToken = accessToken,
                        firstName = firstName,
                        lastName = lastName
                    )) {
                        is Result.Success -> success = true
                        is Result.Failure -> uiMessageManager?.emitMessage(
                            UiMessage(result.exception.message.toString())
                        )
                        else -> {}
                    }
                }
                // The message is turned into text with toString, so a null message shows up as the
                // text "null". The NEW branch does the same.
                Client.CustomerAccountVersion.CLASSIC -> {
                    when (
                        val response = customerRepository.updateCustomerDetails(
                            accessToken = accessToken,
                            firstName = firstName,
                            lastName = lastName,
                            email = email,
                            phone = phone
                        )
                    ) {
                        is Resource.Error -> uiMessageManager?.emitMessage(
                            UiMessage(response.message.toString())
                        )
                        is Resource.Success -> success = true
                    }
                }
            }
        }
        // Runs on every normal return, including when no access token was available.
        counter?.removeLoader()
        return success
    }
}
