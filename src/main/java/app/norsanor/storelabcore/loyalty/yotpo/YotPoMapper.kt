/*
 * Maps Yotpo DTOs into the shared loyalty models and turns numbers into strings, e.g. a balance of
 * 500 into "500" and option id 42 into "42".
 */
package app.norsanor.storelabcore.loyalty.yotpo

import app.norsanor.storelabcore.loyalty.model.CouponCode
import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.Reward

/**
 * Yotpo knows customers by email, so the email is also the id.
 */
fun YotPoCustomerDto.toCustomer(infoUrl: String) = LoyaltyCustomer(
    id = email,
    firstName = firstName,
    lastName = lastName,
    email = email,
    availablePoints = pointsBalance.toString(),
    referralUrl = referralLink,
    loyaltyInfoUrl = infoUrl
)

/**
 * A missing description becomes an empty string, and costText passes through unchanged as the
 * exchange description.
 */
fun YotPoRedemptionOptionDto.toReward() = Reward(
    id = id.toString(),
    rewardTitle = name,
    rewardDescription = description ?: "",
    rewardExchangeDescription = costText,
    pointsToPurchase = amount.toString()
)

fun YotPoRedemptionDto.toCouponCode() = CouponCode(rewardText)
