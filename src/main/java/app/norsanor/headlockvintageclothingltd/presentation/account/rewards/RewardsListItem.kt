/*
 * Draws the reward list from RewardsState and sends each redeem action to the supplied callback,
 * such as a RedeemRewardReference.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import androidx.compose.runtime.Composable

import app.norsanor.storelabcore.loyalty.model.Reward

class RewardsListItem(
    private val state: RewardsState,
    private val redeemReward: (Reward) -> Unit,
) {

    @Composable
    operator fun invoke() {
        RewardsUi(
            rewards = state.rewardList.orEmpty(),
            redeemReward = redeemReward,
        )
    }
}
