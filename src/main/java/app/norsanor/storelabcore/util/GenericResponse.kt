package app.norsanor.storelabcore.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject

/**
 * A field that JSON gives either as one object or as an array of them. A single object becomes a
 * one-item [data]; any other JSON value gives a null [data].
 */
@Serializable(with = GenericResponseSerializer::class)
data class GenericResponse<T>(val data: List<T>?)

/**
 * Not generic itself, because kapt's Java stubs can't pass a generic serializer class to
 * @Serializable(with); the item serializer comes in per use.
 */
class GenericResponseSerializer(private val itemSerializer: KSerializer<Any?>) :
    KSerializer<GenericResponse<Any?>> {
    private val listSerializer = ListSerializer(itemSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): GenericResponse<Any?> {
        val jsonDecoder = decoder as JsonDecoder
        val data = when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonArray -> jsonDecoder.json.decodeFromJsonElement(listSerializer, element)
            is JsonObject -> listOf(jsonDecoder.json.decodeFromJsonElement(itemSerializer, element))
            else -> null
        }
        return GenericResponse(data)
    }

    // Always written as an array.
    override fun serialize(encoder: Encoder, value: GenericResponse<Any?>) {
        encoder.encodeSerializableValue(listSerializer, value.data.orEmpty())
    }
}
