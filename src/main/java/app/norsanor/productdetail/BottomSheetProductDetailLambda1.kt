/*
 * Holds every argument of bottomSheetProductDetailContent1 except the composer and the final int,
 * and supplies those two when invoked. The modifier and the three changed values are fixed at
 * construction, while the Composer and int come from each call. Whatever the call returns is
 * passed back as Any.
 */
package app.norsanor.productdetail

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.productdetail.subscriptions.SubscriptionState
import app.norsanor.storelabcore.Platform

/**
 * Unlike the Lambda3 and Lambda5 wrappers, it also carries back, retry, product-click, add-to-cart
 * and subscribe callbacks, and it takes subscriptionStateChanged before updateVariant.
 */
@Suppress("LambdaParameterInComposable")
internal class BottomSheetProductDetailLambda1(
    private val uiState: ProductDetailUiState,
    private val platform: Platform?,
    private val cartProducts: List<CartProduct>,
    private val snackBarHostState: SnackbarHostState,
    private val onBackClick: () -> Unit,
    private val onRetry: () -> Unit,
    private val openProductDetail: (String) -> Unit,
    private val subscriptionStateChanged: (SubscriptionState) -> Unit,
    private val updateVariant: (String, String) -> Unit,
    private val toggleWishlist: (Boolean, Product) -> Unit,
    private val onProductClick: (String) -> Unit,
    private val addToCart: (Int, ProductVariant?) -> Unit,
    private val subscribeToProductNotifications: (Product, ProductVariant?) -> Unit,
    private val showProductReviews: (String, String) -> Unit,
    private val onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
    private val modifier: Modifier, private val changed: Int, private val changed1: Int, private val changed2: Int,
) : (Composer, Int) -> Any {
    /**
     * Arguments go in constructor order, followed by p1 and p2, so any change to the constructor
     * order has to be matched here.
     */
    override fun invoke(p1: Composer, p2: Int): Any = bottomSheetProductDetailContent1(uiState, platform, cartProducts, snackBarHostState, onBackClick, onRetry, openProductDetail, subscriptionStateChanged, updateVariant, toggleWishlist, onProductClick, addToCart, subscribeToProductNotifications, showProductReviews, onInfoScreenClick, modifier, changed, changed1, changed2, p1, p2)}
