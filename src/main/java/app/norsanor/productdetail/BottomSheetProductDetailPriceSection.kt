/*
 * Renders the header of the product detail bottom sheet. A full-width box holds the drag handle,
 * then come the selected variant's price row and the product title, and a thin divider that
 * appears only once hasScrolled is true. The class implements Function2<Composer, Int, Unit>, the
 * same shape as a composable lambda body. It reads uiState.selectedVariant and uiState.product
 * with !!, so both must be set before this content runs.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.shopify.Product
import app.norsanor.productdetail.components.ProductDetailPriceRow

/**
 * Holds the sheet's UI state, the wishlist callback and the shared scroll flag, so invoke can lay
 * out the three segments in a fixed top-to-bottom order.
 */
private class BottomSheetProductDetailPriceSection(
    private val uiState: ProductDetailUiState,
    private val toggleWishlist: (Boolean, Product) -> Unit,
    private val hasScrolled: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProductPriceSegment()
            ProductTitleSegment()
            // The flag's current value is read here and passed down as a plain Boolean, so
            // ProductReviewHandle sees only that value and not the MutableState.
            ProductReviewHandle(hasScrolled.value)
        }
    }

    @Suppress("FunctionNaming")
    @Composable
    private fun ProductPriceSegment() {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            @OptIn(ExperimentalMaterial3Api::class)
            BottomSheetDefaults.DragHandle()
        }
        // The wishlist lambda forwards the new flag together with uiState.product. The product is
        // read when the lambda runs, not when it is built.
        ProductDetailPriceRow(
            uiState.selectedVariant!!,
            uiState.isInWishList,
            { toggleWishlist(it, uiState.product!!) }
        )
    }

    @Suppress("FunctionNaming")
    @Composable
    private fun ProductTitleSegment() {
        Text(
            text = uiState.product!!.title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            color = Color.Gray,
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Start
        )
    }

    // Divider shown under the header once the sheet content has been scrolled
    @Suppress("FunctionNaming")
    @Composable
    private fun ProductReviewHandle(hasScrolled: Boolean) {
        // With hasScrolled false nothing is emitted, so the title sits directly above the sheet
        // body.
        if (hasScrolled) {
            HorizontalDivider(
                thickness = 0.5.dp, color = Color.Gray.copy(alpha = 0.5f)
            )
        }
    }
}
