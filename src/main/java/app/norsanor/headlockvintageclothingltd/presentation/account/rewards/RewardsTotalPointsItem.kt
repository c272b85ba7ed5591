/*
 * Shows the customer's available points from RewardsState through TotalPoints.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import androidx.compose.runtime.Composable

class RewardsTotalPointsItem(private val state: RewardsState) {

    @Composable
    operator fun invoke() {
        // Falls back to an empty string when the customer or the points are null.
        val totalPoints = state.customer?.availablePoints ?: ""

        TotalPoints(totalPoints = totalPoints)
    }
}
