/*
 * Abstract contract for a loyalty provider: look a customer up by email, then hand that
 * LoyaltyCustomer to getRewards or redeemReward to list or redeem rewards.
 */
package app.norsanor.storelabcore.loyalty

import app.norsanor.storelabcore.loyalty.model.CouponResult
import app.norsanor.storelabcore.loyalty.model.CustomerResult
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.LoyaltyType
import app.norsanor.storelabcore.loyalty.model.RewardsResult

abstract class CustomerLoyaltyIntegration {
    abstract val loyaltyType: LoyaltyType

    abstract suspend fun getCustomerDetails(email: String): CustomerResult

    abstract suspend fun getRewards(loyaltyCustomer: LoyaltyCustomer): RewardsResult

    /**
     * Points arrive as a String, matching the String point values the mappers put into
     * LoyaltyCustomer and Reward.
     */
    abstract suspend fun redeemReward(
        rewardId: String,
        pointsToRedeem: String,
        loyaltyCustomer: LoyaltyCustomer
    ) : CouponResult
}
