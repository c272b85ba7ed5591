/*
 * Lays out the header at the top of the product detail bottom sheet. From top to bottom it shows a
 * centred drag handle, the price row with its wishlist toggle, and the grey product title. A thin
 * divider is added once hasScrolled turns true.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.shopify.Product
import app.norsanor.productdetail.components.ProductDetailPriceRow

/**
 * The sheet's drag handle, price row and title, with a divider once the content has scrolled.
 * The selected variant and the product must be loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailSheetHeader(
    uiState: ProductDetailUiState,
    toggleWishlist: (Boolean, Product) -> Unit,
    hasScrolled: Boolean,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The full-width Box centres the drag handle horizontally.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            BottomSheetDefaults.DragHandle()
        }
        // A null selectedVariant throws here through "!!". The wishlist callback passes the
        // toggle's Boolean together with the product, which is read when tapped.
        ProductDetailPriceRow(
            uiState.selectedVariant!!,
            uiState.isInWishList,
            { toggleWishlist(it, uiState.product!!) }
        )
        // A null product also throws through "!!". The title is inset 16 dp on both sides with 8
        // dp below.
        Text(
            text = uiState.product!!.title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            color = Color.Gray,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Start
        )
        // When hasScrolled flips, the header's height changes by the divider's 0.5 dp.
        if (hasScrolled) {
            // The divider is grey at half opacity.
            HorizontalDivider(thickness = 0.5.dp, color = Color.Gray.copy(alpha = 0.5f))
        }
    }
}
