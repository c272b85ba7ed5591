/*
 * Acts as a lazy list item body that shows the product's meta section. It pairs the given product
 * with the productPage and hasProductReviews flag taken from the detail UI state.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.ProductPage

import kotlin.Unit

private class ProductMetaItemContent(
    private val product: Product,
    private val state: ProductDetailUiState,
    private val showProductReviews: (String, String) -> Unit,
    private val onInfoScreenClick: (ProductPage.ProductDetail) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        val metaProduct = product
        val uiState = state
        // hasProductReviews is read from the state held at construction, so a newer state needs a
        // new instance of this class.
        val hasReviews = state.hasProductReviews
        ProductMetaSection(
            product = metaProduct,
            productPage = uiState.productPage,
            hasProductReviews = hasReviews,
            showProductReviews = { sku, bazaar -> showProductReviews(sku, bazaar) },
            onInfoScreenClick = onInfoScreenClick
        )
    }
}
