/*
 * Wraps a RewardsViewModel as a plain (Reward) -> Unit callback. The owner class, name and JVM
 * signature given to FunctionReferenceImpl describe the function it refers to.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import app.norsanor.storelabcore.loyalty.model.Reward

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to RewardsViewModel.redeemReward.
class RedeemRewardReference(receiver: Any) : (Reward) -> Unit, FunctionReferenceImpl(1, receiver,
    RewardsViewModel::class.java, "redeemReward",
    "redeemReward(Lapp/norsanor/storelabcore/loyalty/model/Reward;)V", 0) {
    /**
     * The receiver is cast on every call, so a receiver that is not a RewardsViewModel throws
     * ClassCastException here.
     */
    override fun invoke(p1: Reward) {
        (this.receiver as RewardsViewModel).redeemReward(p1);
    }
}
