/*
 * Immutable model of a product's variant options: a titled set of items and grouped rules. Each
 * item holds an optional input type, its selectable values and a required flag.
 */
package app.norsanor.storelabcore.variantOptions.model

data class VariantOption(
    val title: String,
    val variantOptionItems: List<OptionItem>,
    val rules: List<List<Rule>>
) {
    data class OptionItem(
        val label: String,
        val cartLabel: String?,
        val optionType: VariantOptionType?,
        val optionValues: List<OptionValue>,
        val required: Boolean
    ) {
        data class OptionValue(
            val label: String,
            val variant: OptionVariant?,
            val swatch: OptionSwatch?
        ) {
            data class OptionVariant(
                val variantId: String,
                val variantTitle: String,
                val variantHandle: String
            )

            data class OptionSwatch(
                val swatchType: String,
                val value: String
            )
        }
    }

    /**
     * The type and selector are kept as raw strings from the source rule.
     */
    data class Rule(
        val type: String,
        val selector: String
    )
}
