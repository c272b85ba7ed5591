/*
 * Loads a loyalty customer's rewards through the core manager's loyalty integration. It tracks the
 * call on a caller-supplied loading counter and reports problems through the optional message
 * manager. The counter is raised on entry and lowered before a normal return or after a caught
 * exception. Every failure path emits a message and returns null, so callers tell success from
 * failure by a null result.
 */
package app.norsanor.headlockvintageclothingltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.core.logToSentry
import app.norsanor.core.toFriendlyErrorMessage
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.resources.R
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.Reward
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class GetRewards @Inject constructor(
    private val norsaNorCore: NorsaNorCoreManager,
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null,
        customer: LoyaltyCustomer?
    ): List<Reward>? {
        counter.addLoader()
        if (customer == null) {
            counter.removeLoader()
            uiMessageManager?.emitMessage(
                UiMessage(resourceProvider.getString(R.string.customer_not_found))
            )
            return null
        }
        var message: String?
        try {
            // If the integration is absent, result is null, no message is found and the generic
            // error string is shown below.
            val result = norsaNorCore.customerLoyaltyIntegration?.getRewards(customer)
            counter.removeLoader()
            // A non-null list, even an empty one, is returned as a success; only a null rewards
            // field falls through to the error message.
            result?.rewards?.let { return it }
            message = result?.error?.message
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            counter.removeLoader()
            logToSentry(e)
            message = e.toFriendlyErrorMessage()
        }
        // Fallback to the generic error string resource when no message is available
        uiMessageManager?.emitMessage(
            UiMessage(message ?: resourceProvider.getString(R.string.something_went_wrong))
        )
        return null
    }
}
