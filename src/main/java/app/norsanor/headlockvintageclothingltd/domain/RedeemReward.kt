/*
 * Redeems one reward for a loyalty customer through the core manager's loyalty integration and
 * returns the coupon code, or null on any failure. Like reward loading, it raises the caller's
 * loading counter on entry and lowers it before returning or after a caught exception. Any problem
 * is reported through the optional message manager.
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

class RedeemReward @Inject constructor(
    private val norsaNorCore: NorsaNorCoreManager,
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null,
        reward: Reward,
        customer: LoyaltyCustomer?
    ): String? {
        counter.addLoader()
        // Points values that are null, empty or the literal text "null" are refused before any
        // call, so a reward whose points arrive as "null" never reaches redeemReward.
        if (reward.pointsToPurchase.isNullOrEmpty() || reward.pointsToPurchase == "null") {
            uiMessageManager?.emitMessage(
                UiMessage(resourceProvider.getString(R.string.points_to_purchase_are_undefined))
            )
            counter.removeLoader()
            return null
        }
        var message: String?
        try {
            // pointsToPurchase cannot be null here, so its empty-string fallback never applies.
            // Without a customer there is no result, and the generic error string is shown.
            val result = customer?.let {
                norsaNorCore.customerLoyaltyIntegration?.redeemReward(
                    reward.id,
                    reward.pointsToPurchase ?: "",
                    it
                )
            }
            counter.removeLoader()
            // Success needs result, coupon and couponCode all to be non-null; a result carrying an
            // error instead has that error's message shown.
            result?.coupon?.couponCode?.let { return it }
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
