package app.norsanor.storelabcore.loyalty.model

/**
 * Either the rewards (possibly empty) or why they could not be loaded.
 */
data class RewardsResult(
    val rewards: List<Reward>?,
    val error: Throwable?
)
