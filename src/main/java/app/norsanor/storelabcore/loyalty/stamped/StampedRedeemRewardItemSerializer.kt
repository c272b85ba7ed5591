/*
 * Decodes a redeem-reward item from JSON only. The whole element is read first, and a JSON object
 * is then passed to the object variant's generated serializer.
 */
package app.norsanor.storelabcore.loyalty.stamped

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

object StampedRedeemRewardItemSerializer : KSerializer<StampedRedeemRewardItem?> {
    /**
     * The descriptor holds only a name and no elements, because the fields are decoded by the
     * variant's own serializer.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("StampedRedeemRewardItem")

    override fun deserialize(decoder: Decoder): StampedRedeemRewardItem? {
        // Any format other than JSON fails here with IllegalStateException, since
        // decodeJsonElement exists only on JsonDecoder.
        check(decoder is JsonDecoder) { "Can be deserialized only by JSON" }
        val json = decoder.decodeJsonElement()
        return when (json) {
            is JsonObject -> decoder.json.decodeFromJsonElement(StampedRedeemRewardItem.StampedRedeemRewardObjDto.serializer(), json)
            // Anything other than a JSON object yields no item
            else -> null
        }
    }

    // Writing is not supported; nothing is encoded
    override fun serialize(encoder: Encoder, value: StampedRedeemRewardItem?) {
    }
}
