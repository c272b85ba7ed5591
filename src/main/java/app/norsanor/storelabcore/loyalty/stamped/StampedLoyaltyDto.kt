/*
 * Shapes of the Stamped loyalty JSON for customers, rewards and the redeem body, plus mappers into
 * the shared models. Point counts are Longs on the wire and become strings in the models, e.g.
 * 1250 becomes "1250".
 */
package app.norsanor.storelabcore.loyalty.stamped

import app.norsanor.storelabcore.loyalty.model.LoyaltyCustomer
import app.norsanor.storelabcore.loyalty.model.Reward
import kotlinx.serialization.Serializable

@Serializable
data class StampedLoyaltyCustomerDto(
    val customerId: String,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val points: Long,
    val referralUrl: String? = null,
)

/**
 * A spending rule; its id is the ruleCorrelationId a redemption names.
 */
@Serializable
data class StampedRewardDto(
    val id: String,
    val title: String,
    val description: String? = null,
    val points: Long,
)

@Serializable
data class StampedRedeemRequest(
    val customerId: String,
    val customerEmail: String,
    val ruleCorrelationId: String,
    val points: Long,
)

fun StampedLoyaltyCustomerDto.toCustomer(infoUrl: String) = LoyaltyCustomer(
    id = customerId,
    firstName = firstName,
    lastName = lastName,
    email = email,
    availablePoints = points.toString(),
    referralUrl = referralUrl,
    loyaltyInfoUrl = infoUrl
)

/**
 * A missing description becomes an empty string. The exchange description is always null because
 * this DTO has no such field.
 */
fun StampedRewardDto.toReward() = Reward(
    id = id,
    rewardTitle = title,
    rewardDescription = description ?: "",
    rewardExchangeDescription = null,
    pointsToPurchase = points.toString()
)
