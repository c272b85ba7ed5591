/*
 * Shows the shopping cart and routes every user action back to CartViewModel. CartScreen collects
 * the cart, loading flag, message and platform flows, then runs side effects that preload
 * checkout, show snackbars, toggle a loading dialog, log analytics and theme the checkout sheet.
 * CartContent picks between the item list and an empty-cart placeholder. CartItemsView draws each
 * product as a swipeable row: a start swipe moves it to the wishlist, and an end swipe asks for
 * confirmation before deleting by variant id.
 */
package app.norsanor.cart

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig
import com.shopify.checkoutsheetkit.ColorScheme
import com.shopify.checkoutsheetkit.Colors
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import com.shopify.checkoutsheetkit.Color as SheetColor
import app.norsanor.cart.components.CartItem
import app.norsanor.cart.components.CartSummaryView
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform
import me.saket.swipe.SwipeAction
import me.saket.swipe.SwipeableActionsBox

/**
 * Entry composable for the cart; openProduct receives the tapped product's productId after the
 * selection has been logged.
 */
@Composable
internal fun CartScreen(
    openProduct: (id: String) -> Unit,
    modifier: Modifier = Modifier,
    model: CartViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so these
    // values can be stale until the screen is visible again.
    val cart by model.cart.collectAsStateWithLifecycle()
    val loading by model.isLoading.collectAsStateWithLifecycle()
    val message by model.message.collectAsStateWithLifecycle()
    // The cast throws ClassCastException if the hosting context is not a ComponentActivity; both
    // preload and presentCheckout need this activity.
    val activity = LocalContext.current as ComponentActivity
    val platform by model.norsaNorCore.platform.collectAsStateWithLifecycle()

    // Preload the Shopify checkout sheet whenever the cart changes
    LaunchedEffect(cart) {
        // A null cart or a null checkoutUrl skips the preload; the effect restarts whenever the
        // cart value stops being equal to the previous one.
        cart?.checkoutUrl?.let { ShopifyCheckoutSheetKit.preload(it, activity) }
    }

    val snackBarHostState = remember { SnackbarHostState() }
    // Keyed on message, so each new message starts a fresh effect; showSnackbar suspends until the
    // snackbar is dismissed or times out, and only then is the message cleared by its id.
    LaunchedEffect(message) {
        message?.let {
            snackBarHostState.showSnackbar(it.message)
            model.clearMessage(it.id)
        }
    }

    val sheetState = rememberUseCaseState()

    // Mirrors the ViewModel's loading flag onto the dialog state, so the dialog opens when loading
    // turns true and closes when it turns false.
    LaunchedEffect(loading) {
        if (loading) sheetState.show() else sheetState.hide()
    }

    // Always composed, but visible only while sheetState is shown; the linear indicator is
    // indeterminate with the "please wait" text.
    StateDialog(
        sheetState,
        config = StateConfig(
            state = State.Loading(
                stringResource(R.string.please_wait),
                ProgressIndicator.Linear()
            )
        )
    )

    // Theme colors are read here because theme accessors are available only during composition;
    // they are converted to ARGB ints for the checkout kit.
    val backgroundColor = NorsaNorTheme.colors.navigationBackground.toArgb()
    val textColor = NorsaNorTheme.colors.navigationTitleText.toArgb()
    val accent = NorsaNorTheme.colors.accentColor.toArgb()

    // Keyed on Unit, so this runs once each time the screen enters composition: later theme
    // changes are not pushed to the checkout sheet until the screen is recreated. The background
    // color is passed twice, followed by the text color and the accent.
    LaunchedEffect(Unit) {
        model.logViewCartEvent()

        ShopifyCheckoutSheetKit.configure { config ->
            config.colorScheme = ColorScheme.Web(
                Colors(
                    SheetColor.SRGB(backgroundColor),
                    SheetColor.SRGB(backgroundColor),
                    SheetColor.SRGB(textColor),
                    SheetColor.SRGB(accent),
                )
            )
        }
    }

    // The bottom bar shows the summary only when a subtotal exists and is greater than zero, so an
    // empty or zero-total cart has no checkout button. For selection logging, indexOf yields the
    // product's position, -1 if it is no longer in the list, and 0 when the cart is null.
    Scaffold(
        modifier = modifier,
        topBar = {},
        bottomBar = {
            cart?.subtotal?.takeIf { it.isGreaterThanZero() }?.let { amount ->
                CartSummaryView(
                    total = amount.getCurrencyAmount(),
                    platform = platform,
                    onCheckOut = { model.presentCheckout(activity) }
                )
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { innerPadding ->
        CartContent(
            cart = cart,
            isLoading = loading,
            model = model,
            onProductSelected = { product ->
                val index = cart?.products?.indexOf(product) ?: 0
                model.logProductSelected(index = index, product)
                openProduct(product.productId)
            },
            modifier = Modifier.padding(innerPadding)
        )
    }
}


/**
 * Composable function to display the cart contents.
 *
 * @param cart The shopping cart.
 * @param isLoading Flag indicating if the cart is loading.
 * @param model The ViewModel for cart operations.
 * @param onProductSelected The callback when a product is selected.
 * @param modifier The modifier for styling.
 */
@Composable
private fun CartContent(
    cart: Cart?,
    isLoading: Boolean,
    model: CartViewModel,
    onProductSelected: (CartProduct) -> Unit,
    modifier: Modifier = Modifier
) {
    // Platform is collected again here rather than passed down from CartScreen.
    val platform by model.norsaNorCore.platform.collectAsStateWithLifecycle()
    // The list is shown when there are products or while loading, so a null or empty cart during a
    // load renders an empty list instead of the placeholder. Example: cart null and loading true
    // gives an empty list; cart with no products and loading false gives the placeholder.
    if (cart?.products.isNullOrEmpty().not() || isLoading) {
        CartItemsView(
            products = cart?.products ?: emptyList(),
            platform = platform,
            onProductSelected = onProductSelected,
            onDeleteItem = model::deleteProduct,
            onFavoriteItem = model::moveToWishlist,
            updateCartQuantity = model::updateQuantity,
            updateVariant = { selectedOption, variantId ->
                model.updateVariant(selectedOption, variantId)
            },
            modifier = modifier
        )
    } else {
        PlaceholderView(
            title = stringResource(R.string.your_cart_is_empty),
            subtitle = stringResource(R.string.it_is_time_to_get_shopping),
            modifier = Modifier
                .fillMaxSize()
                .semantics(mergeDescendants = false) {
                    // Test tag used by UI tests to find the empty-cart placeholder.
                    testTag = "cart_placeholder_CTAButton"
                    // With false, the tag is not exposed as a view resource id, so it is visible
                    // to Compose test APIs but not to resource-id lookups.
                    testTagsAsResourceId = false
                },
        )
    }
}

/**
 * Composable function to display the list of cart items.
 *
 * @param products The list of cart products.
 * @param platform The platform of the application.
 * @param onProductSelected The callback when a product is selected.
 * @param onDeleteItem The callback when an item is deleted.
 * @param onFavoriteItem The callback when an item is moved to the wishlist.
 * @param updateCartQuantity The callback when the quantity of an item is updated.
 * @param updateVariant The callback when a variant is updated.
 */
@Composable
private fun CartItemsView(
    products: List<CartProduct>,
    platform: Platform?,
    onProductSelected: (CartProduct) -> Unit,
    onDeleteItem: (variantId: String) -> Unit,
    onFavoriteItem: (CartProduct) -> Unit,
    updateCartQuantity: (String, Int, List<Attribute>) -> Unit,
    updateVariant: (ProductVariant.SelectedOption, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding from the Scaffold arrives through modifier, keeping rows clear of the bottom summary
    // bar.
    LazyColumn(
        modifier = modifier
    ) {
        // Items are added by count without keys, so remembered per-row state such as openDialog is
        // tied to the position, not the product. If a row is removed, the dialog state stays at
        // that index. A favorite swipe acts at once, while a delete swipe only opens the confirm
        // dialog; confirming deletes by variantId and then closes it.
        items(count = products.size, itemContent = { idx: Int ->
            val item = products[idx]
            val openDialog = remember { mutableStateOf(false) }
            val favoriteAction = SwipeAction(
                onSwipe = { onFavoriteItem(item) },
                icon = rememberVectorPainter(Icons.Filled.Favorite),
                background = Color.Blue
            )
            val deleteAction = SwipeAction(
                onSwipe = { openDialog.value = true },
                icon = rememberVectorPainter(Icons.Filled.Delete),
                background = Color.Red
            )
            SwipeableActionsBox(
                modifier = Modifier.fillMaxWidth(),
                startActions = listOf(favoriteAction),
                endActions = listOf(deleteAction)
            ) {
                // Quantity updates pass straight through, but variant changes are adapted by
                // binding this row's variantId, so CartItem reports only the selected option.
                CartItem(
                    item = item,
                    platform = platform,
                    onClick = { onProductSelected(item) },
                    updateCartQuantity = updateCartQuantity,
                    updateVariant = { option: ProductVariant.SelectedOption ->
                        updateVariant(
                            option,
                            item.variantId
                        )
                    },
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth()
                        .padding(8.dp),
                )
            }

            ConfirmAlertDialog(
                show = openDialog.value,
                onDismissRequest = { openDialog.value = false },
                onConfirm = {
                    onDeleteItem(item.variantId)
                    openDialog.value = false
                },
                confirmButtonLabel = stringResource(R.string.yes),
                dismissButtonLabel = stringResource(R.string.cancel),
                title = stringResource(R.string.are_you_sure),
                message = stringResource(R.string.remove_product_product_title, item.productTitle)
            )
        })
    }
}
