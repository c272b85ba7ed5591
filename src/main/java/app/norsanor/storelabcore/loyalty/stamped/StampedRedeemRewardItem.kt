/*
 * Models a redeem-reward item as a sealed hierarchy with one object-shaped variant, which carries
 * a customer id, a rule correlation id and a reference code.
 */
package app.norsanor.storelabcore.loyalty.stamped

import kotlinx.serialization.Serializable

/**
 * Decoding goes through the custom serializer, so JSON that is not an object becomes null instead
 * of failing.
 */
@Serializable(with = StampedRedeemRewardItemSerializer::class)
sealed class StampedRedeemRewardItem {

    @Serializable
    data class StampedRedeemRewardObjDto(val customerId: String,
                                         val ruleCorrelationId: String,
                                         val reference: Reference) : StampedRedeemRewardItem()  {
        @Serializable
        data class Reference(val code: String)
    }

}
