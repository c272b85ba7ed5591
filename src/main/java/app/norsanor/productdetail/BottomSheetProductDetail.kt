/*
 * Shows one product's detail screen with Compose. The stateful entry collects the view model's UI
 * state, cart contents and platform config, and shows a spinner until a product with an id
 * arrives. It then hands the state and callbacks to a stateless overload. That overload puts a
 * Scaffold (translucent bottom bar and snackbar host) around a BottomSheetScaffold: the media
 * slider and actions sit behind the sheet, and the sheet holds a lazy list of variants,
 * subscriptions, info rows and recommendations. Messages, a successful add-to-cart and the
 * notification permission request come back as view model flags that this screen reacts to.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.utils.RequestNotificationPermission
import app.norsanor.common.utils.ToastManager
import app.norsanor.common.utils.isNotificationPermissionGranted
import app.norsanor.common.utils.shareURL
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Media
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.util.UiMessage
import app.norsanor.productdetail.components.InfoRow
import app.norsanor.productdetail.components.ProductDetailActions
import app.norsanor.productdetail.components.ProductMediaSlider
import app.norsanor.productdetail.components.ProductVariants
import app.norsanor.productdetail.infiniteoptions.VariantOption
import app.norsanor.productdetail.recommendations.RecommendedProductsUI
import app.norsanor.productdetail.subscriptions.ProductSubscriptionSection
import app.norsanor.productdetail.subscriptions.SubscriptionState
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform
import app.norsanor.storelabcore.variantOptions.model.VariantOption as StoreVariantOption
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Stateful entry: the view model comes from Hilt by default, and each tapped info row is turned
 * into a navigation call here, depending on its ProductPage subtype.
 */
@Composable
fun BottomSheetProductDetail(navigateUp: () -> Unit,
                             openSlider: (List<Media>, Int) -> Unit,
                             openProductDetail: (String) -> Unit,
                             openInfoScreen: (title: String, html: String?, url: String?, isWebViewEnabled: Boolean?) -> Unit,
                             openPageScreen: (String, String) -> Unit,
                             showProductReviews: (String, String) -> Unit,
                             viewModel: ProductDetailViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val cartProducts by viewModel.cartProducts.collectAsStateWithLifecycle()
    val platform by viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Nullable: it is null when the platform or any link in the chain is null, and that null is
    // passed as is to every openInfoScreen call below.
    val isFeatureEnabled =
        platform?.featureFlags?.productPageWebView?.isEnabled

    val product = state.product

    // Re-checks the subscription each time the selected variant id changes. With no variant
    // selected, nothing is checked.
    LaunchedEffect(state.selectedVariant?.id) {
        state.selectedVariant?.id?.let { viewModel.checkProductSubscription(it) }
    }

    val snackBarHostState = remember {
        SnackbarHostState()
    }

    // Each distinct message starts one effect that suspends in showSnackbar until the snackbar is
    // dismissed and then asks the view model to clear that message by id. If the message changes
    // or becomes null first, the running effect is cancelled.
    state.message?.let { uiMessage: UiMessage ->
        LaunchedEffect(uiMessage) {
            snackBarHostState.showSnackbar(message = uiMessage.message)
            viewModel.clearMessage(uiMessage.id)
        }
    }

    // A product without an id counts as still loading, so the stateless screen is composed only
    // once both the product and its id are non-null, and the lambdas below can use them directly.
    if (product?.id == null) {
        ProductLoadingPlaceholder()
    } else {
        // Logs the share before sharing onlineStoreUrl. The share button is hidden when that URL
        // is empty (see ProductDetailTopContent).
        val shareClicked = {
            viewModel.logProductShare(product.id)
            shareURL(context, product.onlineStoreUrl)
        }

        // Adapts the index-only slider callback used by the stateless screen by binding the
        // current product's media list.
        val openSliderClicked = { index: Int ->
            openSlider(
                product.medias,
                index
            )
        }

        BottomSheetProductDetail(
            state,
            platform,
            cartProducts,
            snackBarHostState,
            navigateUp,
            shareClicked,
            openSliderClicked,
            openProductDetail,
            viewModel::addItemToCart,
            viewModel::updateVariant,
            viewModel::subscriptionStateChanged,
            viewModel::toggleWishList,
            showProductReviews,
            subscribeToProductNotifications = { product, variant ->
                if (isNotificationPermissionGranted(context)) {
                    viewModel.subscribeToProduct(product, variant)
                } else {
                    // Without the permission, no subscription is made. This only sets the flag
                    // that composes RequestNotificationPermission at the end of this function, and
                    // a grant there saves the player id without retrying the subscription.
                    viewModel.showNotificationPermissionDialog()
                }
            },
            onInfoScreenClick = { productDetail ->
                when (productDetail) {
                    is ProductPage.Description -> {
                        val title = product.title
                        val description = product.descriptionHtml
                        openInfoScreen(title, description, null, isFeatureEnabled)
                    }

                    is ProductPage.MetaField -> {
                        val key = productDetail.key
                        // Metafields are looked up by the lowercased key. If the key is missing,
                        // the tap does nothing.
                        val description = product.metaFields[key.lowercase()]
                        val title = productDetail.title
                        description?.let { openInfoScreen(title, it, null, isFeatureEnabled) }
                    }
                    is ProductPage.Page     -> {
                        val title = productDetail.title
                        val handle = productDetail.handle
                        openPageScreen(title, handle)
                    }
                    is ProductPage.Url      -> {
                        val title = productDetail.title
                        val webUrl = productDetail.link
                        // A Url entry opens the info screen with a link and no HTML. The
                        // Description branch passes HTML and no link.
                        openInfoScreen(title, null, webUrl, isFeatureEnabled)
                    }
                }
            }
        )
    }

    // Keyed on the flag value, so this runs again only when it changes. When it turns true, the
    // screen navigates up first and then shows the toast with the activity context.
    LaunchedEffect(state.itemAddedToCart) {
        if (state.itemAddedToCart) {
            navigateUp()
            ToastManager.showToast(
                context,
                context.getString(R.string.info_item_added_to_cart)
            )
        }
    }

    // The request stays composed while the flag is set. Its callback clears the flag first,
    // whatever the result, so the request is not composed again. Only when permission is granted
    // does it save the player id.
    if (state.showNotificationPermissionDialog) {
        RequestNotificationPermission(
            snackBarHostState = snackBarHostState,
        ) { granted ->
            viewModel.hideNotificationPermissionDialog()
            if (granted) {
                viewModel.savePlayerId()
            }
        }
    }
}

/**
 * Stateless overload: everything comes in as parameters. It owns only the sheet state and list
 * scroll state, which are shared between the sheet's content and the effects below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetProductDetail(
    uiState: ProductDetailUiState,
    platform: Platform?,
    cartProducts: List<CartProduct>,
    snackBarHostState: SnackbarHostState,
    navigateUp: () -> Unit,
    shareTapped: () -> Unit,
    openSlider: (Int) -> Unit,
    openProductDetail: (String) -> Unit,
    addToCart: (Int, ProductVariant?) -> Unit,
    updateVariant: (String, String) -> Unit,
    subscriptionStateChanged: (SubscriptionState) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    showProductReviews: (String, String) -> Unit,
    subscribeToProductNotifications: (Product, ProductVariant?) -> Unit,
    onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scaffoldState = rememberBottomSheetScaffoldState()
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // A third of the screen height. For example, an 840 dp screen gives a 280 dp peek. It is
    // remembered without a key, so it keeps the height read at first composition.
    val peekHeight = remember { (screenHeight / 3).dp }
    val contentScrollState = rememberLazyListState()
    val failureMessage by uiState.infiniteOptionsState.error.collectAsStateWithLifecycle()

    // Tells the sheet header whether the list has left its very top. The header receives it
    // through sheetDragHandle below.
    var hasScrolled by remember { mutableStateOf(false) }

    // snapshotFlow turns scroll-state reads into a flow. distinctUntilChanged writes hasScrolled
    // only on transitions. For example, index 0 with offset 0 gives false, and index 0 with offset
    // 12 gives true, so ordinary scrolling doesn't keep writing state.
    LaunchedEffect(contentScrollState) {
        snapshotFlow {
            contentScrollState.firstVisibleItemIndex > 0 || contentScrollState.firstVisibleItemScrollOffset > 0
        }.distinctUntilChanged().collect { scrolled ->
            hasScrolled = scrolled
        }
    }
    // When the infinite-options error has a scrollToIndex, the sheet is expanded first (suspending
    // until done) and then the list scrolls. The index is a position in the sheet's LazyColumn,
    // where the ProductVariants row is 0. A null index does nothing, and the same error value does
    // not run this again.
    LaunchedEffect(failureMessage) {
        val scrollTo = failureMessage.scrollToIndex ?: return@LaunchedEffect
        scaffoldState.bottomSheetState.expand()
        contentScrollState.animateScrollToItem(scrollTo)
    }
    // Reading currentValue during composition recomposes when the sheet settles in a new state,
    // and that restarts the effect below.
    val sheetValue = scaffoldState.bottomSheetState.currentValue
    LaunchedEffect(sheetValue) {
        when (sheetValue) {
            SheetValue.Hidden           -> {
                // The sheet is never left hidden: a swipe that hides it triggers an immediate
                // show.
                scaffoldState.bottomSheetState.show()
            }
            SheetValue.Expanded         -> {
            }
            SheetValue.PartiallyExpanded -> {
                // Collapsing to the peek height scrolls the list back to the top, so the next
                // expand starts at the first row and hasScrolled goes back to false.
                contentScrollState.animateScrollToItem(0)
            }
        }
    }

    // The outer Scaffold's padding is applied only to the sheet content, so the last sheet rows
    // can scroll clear of the translucent bottom bar. The content behind the sheet gets no padding
    // and runs under the bar.
    Scaffold(
        bottomBar = {
            Surface(color = Color.White.copy(alpha = 0.9f)) {
                ProductDetailBottomBar(
                    platform,
                    uiState,
                    addToCart,
                    subscribeToProductNotifications,
                )
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
        content = { paddingValues ->
            BottomSheetScaffold(
                sheetContent = {
                    ProductDetailBottomContent(
                        snackBarHostState = snackBarHostState,
                        state = uiState,
                        scrollState = contentScrollState,
                        platform = platform,
                        cartProducts = cartProducts,
                        openProductDetail = openProductDetail,
                        updateVariant = updateVariant,
                        subscriptionStateChanged = subscriptionStateChanged,
                        toggleWishlist = toggleWishlist,
                        showProductReviews = showProductReviews,
                        onInfoScreenClick = onInfoScreenClick,
                        modifier = Modifier.padding(paddingValues),
                    )
                },
                modifier = modifier,
                scaffoldState = scaffoldState,
                sheetPeekHeight = peekHeight,
                sheetShape = BottomSheetDefaults.HiddenShape,
                sheetContainerColor = Color.White,
                sheetShadowElevation = 12.dp,
                sheetDragHandle = {
                    ProductDetailSheetHeader(
                        uiState,
                        toggleWishlist,
                        hasScrolled,
                    )
                },
                content = {
                    ProductDetailTopContent(
                        navigateUp = navigateUp,
                        state = uiState,
                        scaffoldState = scaffoldState,
                        openSlider = openSlider,
                        shareTapped = shareTapped,
                        modifier = Modifier,
                    )
                }
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailTopContent(navigateUp: () -> Unit,
                            state: ProductDetailUiState,
                            scaffoldState: BottomSheetScaffoldState,
                            openSlider: (Int) -> Unit,
                            shareTapped: () -> Unit,
                            modifier: Modifier = Modifier,) {
    // Draws nothing while there is no product. The actions are placed after the slider, so they
    // are drawn on top of it at the top-start corner.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val product = state.product
        if (product != null) {
            ProductMediaSlider(
                product,
                state.selectedVariant,
                scaffoldState,
                openSlider,
            )
            ProductDetailActions(
                navigateUp,
                shareTapped,
                hideShare = product.onlineStoreUrl.isEmpty()
            )
        }
    }
}

@Composable
fun ProductDetailBottomContent(
    snackBarHostState: SnackbarHostState,
    state: ProductDetailUiState,
    scrollState: LazyListState,
    platform: Platform?,
    cartProducts: List<CartProduct>,
    openProductDetail: (String) -> Unit,
    updateVariant: (String, String) -> Unit,
    subscriptionStateChanged: (SubscriptionState) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    showProductReviews: (String, String) -> Unit,
    onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no product, the sheet stays empty rather than showing a placeholder.
    val product = state.product ?: return
    // Infinite options come from their own flow, separate from uiState, so this list recomposes
    // when either one changes.
    val infiniteOptions by state.infiniteOptionsState.options.collectAsState()

    // Row order is: standard variants, infinite option items, subscriptions (only when there are
    // selling plan groups), the meta section, then the visible recommendation collections.
    LazyColumn(modifier.padding(top = 16.dp), state = scrollState) {
        productVariantSection(
            product,
            state,
            infiniteOptions,
            updateVariant,
        )
        if (state.sellingPlanGroups.isNotEmpty()) {
            item {
                ProductSubscriptionSection(
                    state,
                    subscriptionStateChanged,
                )
            }
        }
        item {
            ProductMetaSection(
                product,
                state.productPage,
                state.hasProductReviews,
                showProductReviews,
                onInfoScreenClick
            )
        }
        // Only models with visible == 1 get a row, but the index passed on is the position in the
        // full list. For example, for [hidden, shown] the shown model receives index 1.
        state.productPage?.collectionModels?.forEachIndexed { index, collectionModel ->
            if (collectionModel.visible == 1) {
                item {
                    RecommendedProductsUI(
                        snackBarHostState,
                        index,
                        product.id,
                        platform,
                        state.savedProducts,
                        cartProducts,
                        toggleWishlist,
                        collectionModel,
                        openProductDetail
                    )
                }
            }
        }
    }
}

/**
 * Adds one row for the product's standard options. It then adds the items of every infinite
 * option, flattened into one lazy row each. For example, options with 3 and 2 items add 5 rows
 * after the variants row. An empty list adds only the variants row.
 */
fun LazyListScope.productVariantSection(
    product: Product,
    state: ProductDetailUiState,
    options: List<StoreVariantOption>,
    updateVariant: (String, String) -> Unit,
) {
    item {
        ProductVariants(
            product.options,
            state.selectedVariant?.selectedOptions,
            updateVariant,
        )
    }
    options.forEach { infiniteOption ->
        items(infiniteOption.variantOptionItems) { optionItem ->
            VariantOption(
                state = state.infiniteOptionsState,
                item = optionItem,
            )
        }
    }
}

/**
 * Two thick dividers surround the reviews row (when shown) and one row per product page detail.
 * Only Url details show the link marker.
 */
@Composable
fun ProductMetaSection(
    product: Product,
    productPage: ProductPage?,
    showReviews: Boolean,
    showProductReviews: (String, String) -> Unit,
    onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(thickness = 6.dp, color = Color.LightGray.copy(alpha = 0.2f))
        // The caller shows the reviews row only when the reviews integration has reviews of the product.
        if (showReviews) {
            // If the product has no variants, the tap does nothing.
            InfoRow(stringResource(R.string.product_reviews), onClick = {
                val variant = product.variants.firstOrNull() ?: return@InfoRow
                // Reviews are keyed by SKU when there is one, otherwise by variant id
                if (!variant.sku.isNullOrEmpty()) {
                    showProductReviews(variant.sku ?: "", product.id)
                } else {
                    showProductReviews(variant.id.orEmpty(), product.id)
                }
            })
        }

        // Each row hands its own detail back unchanged. The stateful entry decides whether it
        // becomes an info screen, a page screen or nothing.
        productPage?.productDetails?.forEach { productDetail ->
            InfoRow(productDetail.title,
                showLink = productDetail is ProductPage.Url,
                onClick = { onInfoScreenClick(productDetail) })
        }
        HorizontalDivider(thickness = 6.dp, color = Color.LightGray.copy(alpha = 0.2f))
    }
}

/**
 * The caller's modifier comes before fillMaxSize, and the spinner is centered in the space that
 * results.
 */
@Composable
fun ProductLoadingPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.then(Modifier.fillMaxSize()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
    }
}
