/*
 * Holds a value that arrived either as a JSON number or as a JSON string.
 */
package app.norsanor.storelabcore.util

sealed class LongOrString {
    data class LongValue(val value: Long) : LongOrString()
    data class StringValue(val value: String) : LongOrString()
}
