/*
 * Converts IntOrString to and from JSON. serialize writes a bare JSON number or string.
 * deserialize reads one JSON element and picks the subtype by whether the primitive was quoted.
 * Decoding therefore needs a JSON format, while encoding works through any Encoder.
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
import kotlinx.serialization.json.int

@OptIn(ExperimentalSerializationApi::class)
class IntOrStringSerializer : KSerializer<IntOrString> {
    /**
     * The descriptor declares an int and a string element, but neither method encodes by element
     * index; each writes one primitive.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("IntOrString") {
            element("int", Int.serializer().descriptor)
            element("string", String.serializer().descriptor)
        }

    override fun serialize(encoder: Encoder, value: IntOrString) {
        when (value) {
            is IntOrString.IntValue -> encoder.encodeInt(value.value)
            is IntOrString.StringValue -> encoder.encodeString(value.value)
        }
    }

    /**
     * 42 gives IntValue(42) and "42" gives StringValue("42"); a number outside Int, or one with a
     * fraction, fails in element.int.
     */
    override fun deserialize(decoder: Decoder): IntOrString {
        // Any decoder that is not a JsonDecoder fails this cast, so this serializer decodes only
        // through Json.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return when {
            element is JsonPrimitive -> {
                // isString is true only for quoted values. A JSON null or a boolean also reaches
                // element.int and fails there.
                if (element.isString) IntOrString.StringValue(element.content)
                else IntOrString.IntValue(element.int)
            }
            else -> throw SerializationException("Expected a JsonPrimitive but found: $element")
        }
    }
}
