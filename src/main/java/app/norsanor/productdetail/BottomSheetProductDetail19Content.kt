/*
 * Lays out the lower part of the product detail bottom sheet as a function object called with a
 * ColumnScope, a Composer and an int mask. Every constructor value except paddingValues goes
 * straight to ProductDetailBottomContent. paddingValues is turned into a padding modifier instead,
 * and the ColumnScope receiver is never used.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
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
 * All fields are read-only and set once, so new state or new callbacks need a new instance.
 */
@Suppress("LambdaParameterInComposable")
private class BottomSheetProductDetail19Content(
    private val paddingValues: PaddingValues,
    private val snackBarHostState: SnackbarHostState,
    private val uiState: ProductDetailUiState,
    private val contentScrollState: LazyListState,
    private val platform: Platform?,
    private val cartProducts: List<CartProduct>,
    private val openProductDetail: (String) -> Unit,
    private val updateVariant: (String, String) -> Unit,
    private val subscriptionStateChanged: (SubscriptionState) -> Unit,
    private val toggleWishlist: (Boolean, Product) -> Unit,
    private val showProductReviews: (String, String) -> Unit,
    private val onInfoScreenClick: (ProductPage.ProductDetail) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The composer p2 and the fixed ints come after the modifier. updateVariant is passed before
     * subscriptionStateChanged, which is the reverse of the order in
     * BottomSheetProductDetailLambda1.
     */
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Skip when nothing changed and the composer allows skipping
        if((p3 and 0x51) != 0x10||!p2.skipping) ProductDetailBottomContent(snackBarHostState, uiState, contentScrollState, platform, cartProducts, openProductDetail, updateVariant, subscriptionStateChanged, toggleWishlist, showProductReviews, onInfoScreenClick, Modifier.padding(paddingValues), p2, 36928, 0x0, 0x0)
        else p2.skipToGroupEnd()}}
