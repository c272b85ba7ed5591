package app.norsanor.productlist.model

/**
 * What the quick-add control under a product card offers.
 */
enum class AddToCartButtonState {
    LOADING,
    VIEW_DETAILS,
    NOTIFICATION_SET,
    QUANTITY,
    NOTIFY_ME,
    ADD_TO_CART
}
