/*
 * Draws the refer-friends section from RewardsState by passing the customer's referral URL and the
 * share launcher to ReferFriendsUi.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable

class ReferFriendsItem(
    private val state: RewardsState,
    private val shareIntentLauncher: ActivityResultLauncher<Intent>,
) {

    @Composable
    operator fun invoke() {
        // A null customer or a null URL becomes an empty string.
        val referralUrl = state.customer?.referralUrl ?: ""

        ReferFriendsUi(
            referralUrl = referralUrl,
            shareClicked = shareIntentLauncher::launch,
        )
    }
}
