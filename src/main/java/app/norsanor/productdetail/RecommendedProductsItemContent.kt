/*
 * Acts as a lazy list item body for recommended products. It hands RecommendedProductsUI the
 * snackbar host, item index, product id, platform, saved and cart products, wishlist toggle,
 * collection model and a navigation callback.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer

import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.productdetail.recommendations.RecommendedProductsUI
import app.norsanor.storelabcore.Platform

import kotlin.Unit

private class RecommendedProductsItemContent(
    private val product: Product,
    private val state: ProductDetailUiState,
    private val snackBarHostState: SnackbarHostState,
    private val index: Int,
    private  val platform: Platform,
    private val cartProducts: List<CartProduct>,
    private val toggleWishlist: (Boolean, Product) -> Unit,
    private val collectionModel: ProductPage.CollectionModel?,
    private val openProductDetail: (String) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        val item = product
        val uiState = state
        val snack = snackBarHostState
        val itemIndex = index
        val storePlatform = platform
        // Saved products come from the UI state held at construction, while cart products come
        // straight from the constructor.
        val savedItems = uiState.savedProducts
        val cartProds = cartProducts
        val toggle = toggleWishlist
        val pageModel = collectionModel
        val open = openProductDetail
        // The arguments are positional, so their order must match RecommendedProductsUI's
        // parameter list. Only the product's id is passed, not the whole Product.
        RecommendedProductsUI(
            snack,
            itemIndex,
            item.id,
            storePlatform,
            savedItems,
            cartProds,
            { added, p -> toggle(added, p) },
            pageModel,
            { handle -> open(handle) }
        )
    }
}
