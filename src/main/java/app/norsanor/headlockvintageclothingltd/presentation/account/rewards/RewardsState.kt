/*
 * Immutable state for the rewards screen, holding the rewards, the selected reward, the loyalty
 * customer and the coupon code, with text values that are empty until a customer loads.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import app.norsanor.domain.util.UiMessage
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.Reward

data class RewardsState(
    val rewardList: List<Reward>? = null,
    val selectedReward: Reward? = null,
    val customer: LoyaltyCustomer? = null,
    val couponCode: String? = null,
    val error: String? = null,
    val isLoading: Boolean = false,
    val message: UiMessage? = null,
) {
    /**
     * Returns the customer's points value unchanged, or empty text when the customer or its points
     * are null.
     */
    val pointsFormatted: String
        get() = customer?.availablePoints ?: ""

    val referralUrl: String
        get() = customer?.referralUrl ?: ""
}
