/*
 * Redeemable reward model; the id and the points price are held as strings.
 */
package app.norsanor.storelabcore.loyalty.model

data class Reward(
    val id: String,
    val rewardTitle: String,
    val rewardDescription: String?,
    val rewardExchangeDescription: String?,
    val pointsToPurchase: String?
)
