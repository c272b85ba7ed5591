package app.norsanor.storelabcore.util

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The text of [key] in this object, e.g. "42" for 42. A missing key, a JSON null, a nested
 * object or array, or a receiver that is not an object all give "".
 */
fun JsonElement.getJsonValue(key: String): String {
    val value = (this as? JsonObject)?.get(key)
    return if (value is JsonPrimitive && value !is JsonNull) value.content else ""
}
