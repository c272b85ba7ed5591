/*
 * Looks up the loyalty profile of the current customer by fetching customer details, taking their
 * email, and asking the core manager's loyalty integration about that email. On failure a message
 * is emitted: the integration's error text, a friendly exception message, or a string resource
 * used as a fallback.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.ResourceProvider
import app.norsanor.core.logToSentry
import app.norsanor.core.toFriendlyErrorMessage
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.resources.R
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetCustomerLoyaltyInfo @Inject constructor(
    private val getCustomer: GetCustomerDetails,
    private val norsaNorCore: NorsaNorCoreManager,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null,
    ): LoyaltyCustomer? {
        counter.addLoader()
        // GetCustomerDetails is called without the counter or the message manager, so its failures
        // show nothing here; a null or empty email falls through to the not-found message below.
        getCustomer()?.email?.takeIf { it.isNotEmpty() }?.let { customerEmail ->
            val message = try {
                val result = norsaNorCore.customerLoyaltyIntegration?.getCustomerDetails(
                    email = customerEmail,
                )
                counter.removeLoader()
                result?.loyaltyCustomer?.let {
                    // This returns from invoke itself, not just from the let block, so the method
                    // ends with the loyalty customer.
                    return it
                }
                // With no integration, or no error in the result, this is null and the generic
                // fallback string is shown instead.
                result?.error?.message
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops instead of being turned
                // into a message.
                throw e
            } catch (e: Exception) {
                counter.removeLoader()
                logToSentry(e)
                e.toFriendlyErrorMessage()
            }
            uiMessageManager?.emitMessage(
                UiMessage(
                    message = message ?: resourceProvider.getString(
                        resourceId = R.string.something_went_wrong,
                    ),
                ),
            )
            return null
        }
        counter.removeLoader()
        uiMessageManager?.emitMessage(
            UiMessage(
                message = resourceProvider.getString(
                    resourceId = R.string.customer_email_not_found,
                ),
            ),
        )
        return null
    }
}
