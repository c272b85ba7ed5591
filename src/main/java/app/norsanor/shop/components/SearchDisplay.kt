package app.norsanor.shop.components

/**
 * What the shop shows below its search field.
 */
enum class SearchDisplay {
    Categories, Suggestions, NoResults, Results
}
