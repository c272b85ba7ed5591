/*
 * Converts LoyaltyLion response DTOs into the provider-neutral loyalty models, turning numeric ids
 * and point counts into Strings.
 */
package app.norsanor.storelabcore.loyalty.loyalty_lion

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.Reward

fun LoyaltyLionCustomerDto.CustomerDto.toCustomer(infoUrl: String) = LoyaltyCustomer(
    id = merchantId,
    firstName = properties.firstName,
    lastName = properties.lastName,
    email = email,
    availablePoints = pointsApproved.toString(),
    referralUrl = referralUrl,
    loyaltyInfoUrl = infoUrl
)

fun LoyaltyLionRewardsDto.Rewards.toReward() = Reward(
    id = id.toString(),
    rewardTitle = title,
    rewardDescription = description ?: "",
    rewardExchangeDescription = kind.replace("_", " ").replaceFirstChar { it.uppercase() },
    pointsToPurchase = pointCost.toString()
)

fun LoyaltyLionRedeemDto.toCouponCode() = CouponCode(
    claimedReward.redeemable.code
)
