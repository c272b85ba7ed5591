package app.norsanor.storelabcore.filters.model

/**
 * The chosen options of one filter: each entry is an [Filters.Option.optionValue], or "from:to"
 * (e.g. "10.0:250.0") for a slider.
 */
data class FiltersRequest(
    val filterId: String,
    val filterOptions: List<String>
)
