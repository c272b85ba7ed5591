package app.norsanor.productdetail.subscriptions

/**
 * How the product is bought: once, or on a selling plan of a group.
 */
sealed interface SubscriptionState {
    data object OneTimePayment : SubscriptionState

    /**
     * sellingGroupId is the group's position in the product's filtered selling plan groups.
     */
    data class SubscriptionGroup(
        val sellingGroupId: Int,
        val sellingPlanId: String,
        val sellingPlanName: String
    ) : SubscriptionState
}
