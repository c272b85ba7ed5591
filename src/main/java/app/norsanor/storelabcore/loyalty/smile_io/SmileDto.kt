/*
 * Shapes of the Smile JSON answers, read with kotlinx.serialization, with @SerialName mapping
 * snake_case keys onto camelCase properties. Fields with a null default may be absent, but id,
 * email and points_balance must be present or decoding fails. The redeem answer holds the coupon
 * code two levels down, first under points_purchase and then under reward_fulfillment.
 */
package app.norsanor.storelabcore.loyalty.smile_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GET /customers?email= answers a list; the first customer is used.
 */
@Serializable
data class SmileDto(val customers: List<CustomerDto>) {
    @Serializable
    data class CustomerDto(
        val id: Long,
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        val email: String,
        @SerialName("points_balance") val balancePoints: Long,
        @SerialName("referral_url") val referralUrl: String? = null,
    )
}

@Serializable
data class SmileRewardsDto(
    @SerialName("points_products") val pointsProducts: List<PointsProductDto>
) {
    /**
     * pointsPrice is null for a variable-price product.
     */
    @Serializable
    data class PointsProductDto(
        val id: Long,
        val reward: RewardDto,
        @SerialName("exchange_description") val exchangeDescription: String? = null,
        @SerialName("points_price") val pointsPrice: Long? = null,
    )

    @Serializable
    data class RewardDto(
        val name: String,
        val description: String? = null,
    )
}

@Serializable
data class SmileRedeemResponseDto(
    @SerialName("points_purchase") val pointsPurchase: PointsPurchaseDto
) {
    /**
     * Only the fulfilment is declared, so the lenient JSON config skips any other keys of the
     * purchase.
     */
    @Serializable
    data class PointsPurchaseDto(
        @SerialName("reward_fulfillment") val fulfilledReward: FulfilledRewardDto
    )

    @Serializable
    data class FulfilledRewardDto(val code: String)
}
