package app.norsanor.storelabcore.filters.model

/**
 * One filter of a collection or search, such as "Colour", with its options.
 */
data class Filters(
    val id: String,
    val title: String,
    val options: List<Option>,
    val type: FilterOptionsType
) {
    /**
     * optionValue is what a [FiltersRequest] sends back; from and to bound a slider and are null
     * for a select option.
     */
    data class Option(
        val optionValue: String,
        val optionLabel: String,
        val optionCount: Int,
        val from: Float? = null,
        val to: Float? = null
    )
}
