/*
 * Defines the kotlinx.serialization shape of an options configuration: a title, an all-products
 * flag, input field definitions and nested lists of rule sets. Each input carries a conditional
 * block and may list choice values, and each value can hold a swatch and a variant wrapped in
 * GenericResponse. Only max, min and stubInputId have defaults, so the JSON must supply every
 * other property.
 */
package app.norsanor.storelabcore.variantOptions.infiniteOptions

import app.norsanor.storelabcore.util.GenericResponse
import app.norsanor.storelabcore.util.IntOrString
import app.norsanor.storelabcore.util.IntOrStringSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class InfiniteOptionsDto(
    val title: String,
    val allProducts: Boolean,
    val inputs: List<Input>,
    val ruleSets: List<List<RuleSet>>
) {
    /**
     * Several properties use SerialName to map snake_case or lowercase JSON keys such as help_text
     * and valuesmax. max and min go through IntOrStringSerializer, so they can decode from either
     * form IntOrString covers, and they become null when the key is missing.
     */
    @Serializable
    data class Input(
        @SerialName("class")
        val inputClass: String,
        val conditional: Conditional,
        @SerialName("default")
        val default: String,
        @SerialName("help_text")
        val helpText: String,
        @SerialName("help_text_display")
        val helpTextDisplay: String,
        val label: String,
        val max: @Serializable(with = IntOrStringSerializer::class) IntOrString? = null,
        val maxlength: String,
        val min: @Serializable(with = IntOrStringSerializer::class) IntOrString? = null,
        val multi: Boolean,
        val name: String,
        val placeholder: String,
        val required: Boolean,
        val stub: Boolean,
        @SerialName("stub_input_id")
        val stubInputId: String? = null,
        val type: String,
        val values: List<Value>?,
        @SerialName("valuesmax")
        val valuesMax: String,
        @SerialName("valuesmin")
        val valuesMin: String
    ) {

        /**
         * rules is nullable, so a conditional can decode with no rule list at all.
         */
        @Serializable
        data class Conditional(
            val type: String,
            val logic: String,
            val rules: List<Rule>?
        ) {

            @Serializable
            data class Rule(
                val field: String,
                val type: String,
                val value: String
            )
        }

        /**
         * swatch and variant are nullable, so a value can carry only its label.
         */
        @Serializable
        data class Value(
            val label: String,
            val swatch: Swatch?,
            val variant: GenericResponse<Variant>?
        ) {

            @Serializable
            data class Swatch(
                val type: String,
                val value: String
            )

            /**
             * id and variantId are Long, while price stays a String as received.
             */
            @Serializable
            data class Variant(
                val handle: String,
                val id: Long,
                val price: String,
                val title: String,
                val variantId: Long,
                val variantTitle: String
            )
        }
    }

    /**
     * The outer ruleSets list holds groups, and each inner list is one group of these type and
     * selector pairs.
     */
    @Serializable
    data class RuleSet(
        val type: String,
        val selector: String
    )
}
