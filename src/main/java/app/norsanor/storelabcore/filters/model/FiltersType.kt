/*
 * Identifies which backend an integration is, as getFiltersType reports.
 */
package app.norsanor.storelabcore.filters.model

enum class FiltersType {
    SMART,
    BOOST,
    SEARCHANISE,
    SHOPIFY
}
