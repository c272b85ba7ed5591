/*
 * Serializable shapes of the three responses that LoyaltyLion reads: the customer lookup, the
 * available rewards, and a claimed reward with its redeemable code.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GET /customers?email= answers a list; the first customer is used.
 */
@Serializable
data class LoyaltyLionCustomerDto(val customers: List<CustomerDto>) {
    /**
     * merchant_id, email and points_approved have no default, so a customer missing any of them
     * fails to decode. A missing properties becomes empty names.
     */
    @Serializable
    data class CustomerDto(
        @SerialName("merchant_id") val merchantId: String,
        val email: String,
        @SerialName("points_approved") val pointsApproved: Long,
        @SerialName("referral_url") val referralUrl: String? = null,
        val properties: Properties = Properties(),
    )

    @Serializable
    data class Properties(
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
    )
}

@Serializable
data class LoyaltyLionRewardsDto(val rewards: List<Rewards>) {
    /**
     * Every field except description is required.
     */
    @Serializable
    data class Rewards(
        val id: Long,
        val title: String,
        val description: String? = null,
        val kind: String,
        @SerialName("point_cost") val pointCost: Long,
    )
}

@Serializable
data class LoyaltyLionRedeemDto(
    @SerialName("claimed_reward") val claimedReward: ClaimedReward
) {
    /**
     * Only claimed_reward.redeemable.code is read.
     */
    @Serializable
    data class ClaimedReward(val redeemable: Redeemable)

    @Serializable
    data class Redeemable(val code: String)
}
