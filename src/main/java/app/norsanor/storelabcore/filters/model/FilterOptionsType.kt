package app.norsanor.storelabcore.filters.model

/**
 * SELECT shows each option as a toggle; SLIDER shows one range from an option's from..to.
 */
enum class FilterOptionsType {
    SELECT,
    SLIDER
}
