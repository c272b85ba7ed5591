/*
 * Shows the product detail bottom bar as one padded, full-width, 55 dp add-to-cart button for the
 * selected variant. It passes the cart and back-in-stock actions on to callbacks from the caller.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.productdetail.components.AddToCartButton
import app.norsanor.storelabcore.Platform

/**
 * The add-to-cart button of the selected variant; nothing while no variant is selected. Both
 * actions read the selected variant when tapped.
 */
@Composable
fun ProductDetailBottomBar(
    platform: Platform?,
    uiState: ProductDetailUiState,
    addToCart: (Int, ProductVariant?) -> Unit,
    subscribeToProductNotifications: (Product, ProductVariant?) -> Unit,
) {
    // The elvis return leaves the composable, so it emits nothing while uiState.selectedVariant is
    // null.
    val selectedVariant = uiState.selectedVariant ?: return
    // The arguments are positional and must follow AddToCartButton's parameter order. The
    // hide-quantity flag is null when the platform or its flags are missing. The subscribe action
    // does nothing while uiState.product is null.
    AddToCartButton(
        selectedVariant,
        platform?.featureFlags?.hidePDPQuantityButton,
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(55.dp),
        { addToCart(it, uiState.selectedVariant) },
        { uiState.product?.let { subscribeToProductNotifications(it, uiState.selectedVariant) } },
        uiState.subscribed,
        uiState.isLoading,
    )
}
