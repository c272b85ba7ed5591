/*
 * Captures the arguments of bottomSheetProductDetailContent5, leaving out the composer and the
 * final int, and passes them on whenever it is invoked with a Composer and an int. The modifier
 * and the three changed values keep the values given at construction. The result of the call comes
 * back typed as Any.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.productdetail.subscriptions.SubscriptionState
import app.norsanor.storelabcore.Platform

/**
 * Compared with BottomSheetProductDetail19Content, it has no paddingValues field; a ready modifier
 * and three changed values are stored instead.
 */
@Suppress("LambdaParameterInComposable")
internal class BottomSheetProductDetailLambda5(
    private val snackBarHostState: SnackbarHostState, private val uiState: ProductDetailUiState, private val contentScrollState: LazyListState,
    private val platform: Platform?,
    private val cartProducts: List<CartProduct>,
    private val openProductDetail: (String) -> Unit,
    private val updateVariant: (String, String) -> Unit,
    private val subscriptionStateChanged: (SubscriptionState) -> Unit,
    private val toggleWishlist: (Boolean, Product) -> Unit,
    private val showProductReviews: (String, String) -> Unit,
    private val onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
    private val modifier: Modifier, private val changed: Int, private val changed1: Int, private val changed2: Int,
) : (Composer, Int) -> Any {
    /**
     * Returns whatever bottomSheetProductDetailContent5 returns, with p1 and p2 placed after
     * changed2.
     */
    override fun invoke(p1: Composer, p2: Int): Any = bottomSheetProductDetailContent5(snackBarHostState, uiState, contentScrollState, platform, cartProducts, openProductDetail, updateVariant, subscriptionStateChanged, toggleWishlist, showProductReviews, onInfoScreenClick, modifier, changed, changed1, changed2, p1, p2)}
