package app.norsanor.storelabcore.loyalty.loyalty_lion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body carrying the chosen reward id as a number under JSON key "reward_id".
 */
@Serializable
data class LoyaltyLionRedeemRequest(
    @SerialName("reward_id")
    val rewardId: Double
)
