package app.norsanor.productdetail

/**
 * What the add-to-cart button of the selected variant shows.
 */
enum class VariantState {
    LOADING,
    IN_STOCK,
    SUBSCRIBED,
    OUT_OF_STOCK
}
