/*
 * Holds the quick-add control's state. A fresh state shows the add-to-cart button, with no message
 * and no dialog.
 */
package app.norsanor.productlist.model

import app.norsanor.domain.util.UiMessage

data class QuickAddToCartUiState(
    val message: UiMessage? = null,
    val buttonState: AddToCartButtonState = AddToCartButtonState.ADD_TO_CART,
    val hasInfiniteOptions: Boolean = false,
    val showNotificationPermissionDialog: Boolean = false
)
