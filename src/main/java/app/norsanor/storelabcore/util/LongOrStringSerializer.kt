/*
 * Converts LongOrString to and from bare JSON primitives. serialize writes the wrapped long or
 * string directly with no wrapper object, and deserialize reads a whole JSON element and picks the
 * case from whether the primitive was quoted. Decoding casts the decoder to JsonDecoder, so it
 * works only with the kotlinx JSON format; any other decoder fails that cast with
 * ClassCastException.
 */
package app.norsanor.storelabcore.util

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long

@OptIn(ExperimentalSerializationApi::class)
class LongOrStringSerializer : KSerializer<LongOrString> {
    /**
     * The descriptor lists both cases as elements, but serialize never writes a class structure,
     * only a single primitive.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("LongOrString") {
            element("long", Long.serializer().descriptor)
            element("string", String.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: LongOrString) {
        when (value) {
            is LongOrString.LongValue -> encoder.encodeLong(value.value)
            is LongOrString.StringValue -> encoder.encodeString(value.value)
        }
    }

    override fun deserialize(decoder: Decoder): LongOrString {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        // Objects and arrays, for example {"a":1} or [1], fall to the else branch and throw
        // SerializationException.
        return when {
            element is JsonPrimitive -> {
                // A string yields StringValue and a number yields LongValue, so 42 and "42"
                // decode differently; a number such as 1.5 fails in element.long.
                if (element.isString) LongOrString.StringValue(element.content)
                else LongOrString.LongValue(element.long) // numbers stay numeric
            }
            else -> throw SerializationException("Expected a JsonPrimitive but found: $element")
        }
    }
}
