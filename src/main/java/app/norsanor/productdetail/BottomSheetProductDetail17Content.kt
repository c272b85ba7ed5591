/*
 * Draws the add-to-cart button of the product detail bottom sheet from uiState, as a function
 * object called with a Composer and an int mask. No button is drawn when no variant is selected.
 * Otherwise the button's two callbacks lead back to addToCart and subscribeToProductNotifications.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.productdetail.components.AddToCartButton
import app.norsanor.storelabcore.Platform

@Suppress("LambdaParameterInComposable", "LocalVariableName")
private class BottomSheetProductDetail17Content(
    private val platform: Platform?,
    private val uiState: ProductDetailUiState,
    private val addToCart: (Int, ProductVariant?) -> Unit,
    private val subscribeToProductNotifications: (Product, ProductVariant?) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when nothing changed and the composer allows skipping
        if((p2 and 0xb) != 0x2||!p1.skipping) {
            // hidePdp is null when platform or its featureFlags is null.
            val hidePdp=platform?.featureFlags?.hidePDPQuantityButton
            // With no selected variant the call returns at once, so no button is drawn.
            val selectedVariant=uiState.selectedVariant?: return
            val IsLoading = uiState.isLoading
            val subscribed=uiState.subscribed
            // Both callbacks read uiState.selectedVariant again when fired, and the subscribe
            // callback does nothing while uiState.product is null.
            AddToCartButton(selectedVariant, hidePdp, Modifier.padding(16.dp).fillMaxWidth().height(55.dp), { addToCart(it, uiState.selectedVariant) }, { uiState.product?.let{subscribeToProductNotifications(it, uiState.selectedVariant)} }, subscribed, IsLoading, p1, 0x188, 0x0)}
        else p1.skipToGroupEnd()}}
