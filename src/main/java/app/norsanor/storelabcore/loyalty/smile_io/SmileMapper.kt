/*
 * Maps Smile API DTOs to the module's loyalty models: customers, point-priced rewards, and the
 * coupon code from a redeem response. Numeric ids, balances and prices become strings through
 * toString.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.Reward

// api models are mapped to the models that are exposed to the outside of this module
fun SmileDto.CustomerDto.toCustomer(infoUrl: String): LoyaltyCustomer {
    // loyaltyInfoUrl comes from the caller's infoUrl argument, not from the DTO.
    return LoyaltyCustomer(
        id = this.id.toString(),
        firstName = firstName,
        lastName = lastName,
        email = email,
        availablePoints = this.balancePoints.toString(),
        referralUrl = this.referralUrl,
        loyaltyInfoUrl = infoUrl
    )
}

fun SmileRewardsDto.PointsProductDto.toReward(): Reward {
    // A null reward description becomes an empty string, so rewardDescription is never null from
    // this mapper.
    return Reward(
        id = this.id.toString(),
        rewardTitle = this.reward.name,
        rewardDescription = this.reward.description ?: "",
        rewardExchangeDescription = this.exchangeDescription,
        pointsToPurchase = this.pointsPrice.toString()
    )
}

fun SmileRedeemResponseDto.toCouponCode(): CouponCode {
    // Only the code of the points purchase's fulfilled reward is kept.
    return CouponCode(
        this.pointsPurchase.fulfilledReward.code
    )
}
