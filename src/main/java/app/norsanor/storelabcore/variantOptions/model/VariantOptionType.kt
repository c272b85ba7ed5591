/*
 * Models the ways a variant option can be presented: three selection styles as singletons, plus
 * text and number inputs that carry nullable placeholder, default and limit settings.
 */
package app.norsanor.storelabcore.variantOptions.model

sealed class VariantOptionType {
    data object DropDown : VariantOptionType()
    data object Swatch : VariantOptionType()
    data object Radio : VariantOptionType()
    data class TextInput(
        val placeholder: String?,
        val defaultValue: String?,
        val characterLimit : Int?,
        val isLargeText : Boolean
    ) : VariantOptionType()
    data class NumberInput(
        val placeholder: String?,
        val defaultValue: String?,
        val min: Int?,
        val max: Int?
    ) : VariantOptionType()
}
