/*
 * Holds either an Int or a String, as one of two subclasses.
 */
package app.norsanor.storelabcore.util

sealed class IntOrString {
    data class IntValue(val value: Int) : IntOrString()
    data class StringValue(val value: String) : IntOrString()
}
