/*
 * Shapes of the Yotpo loyalty JSON, with @SerialName mapping snake_case keys. Absent keys that
 * have null defaults decode as null, but email, points_balance, id, name and reward_text must be
 * present. The customer shape carries no id field.
 */
package app.norsanor.storelabcore.loyalty.yotpo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class YotPoCustomerDto(
    val email: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("points_balance") val pointsBalance: Long,
    @SerialName("referral_link") val referralLink: String? = null,
)

/**
 * amount is the points cost; costText reads e.g. "500 Points".
 */
@Serializable
data class YotPoRedemptionOptionDto(
    val id: Long,
    val name: String,
    val description: String? = null,
    @SerialName("cost_text") val costText: String? = null,
    val amount: Long? = null,
)

/**
 * The body of POST redemptions, naming the customer by email and the option by its numeric id.
 */
@Serializable
data class YotPoRedeemRequest(
    @SerialName("customer_email") val customerEmail: String,
    @SerialName("redemption_option_id") val redemptionOptionId: Long,
)

/**
 * rewardText is the coupon code the redemption generated.
 */
@Serializable
data class YotPoRedemptionDto(
    @SerialName("reward_text") val rewardText: String,
)
