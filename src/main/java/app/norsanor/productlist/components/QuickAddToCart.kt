/*
 * Drives the quick-add control under a product card from QuickAddToCartViewModel's uiState.
 * Effects ask the view model to check the product's options, to recompute buttonState from the
 * cart line, to check for an existing back-in-stock subscription, and to show queued messages. The
 * when block renders one control for each buttonState. Using the product id as the Hilt key gives
 * each product its own view model. Taps call the view model directly, which answers by updating
 * uiState; the composable keeps no state of its own.
 */
package app.norsanor.productlist.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.QuantityStepper
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.mapper.primaryColor
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.RequestNotificationPermission
import app.norsanor.common.utils.isNotificationPermissionGranted
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.productlist.model.AddToCartButtonState
import app.norsanor.resources.R

/**
 * The quick-add control of a product card: it adds a one-variant product, steps the quantity of
 * one already in the cart, or asks to be told when it is back in stock. A product with options
 * only shows a hint; a tap on it reaches the card, which opens the product.
 */
@Composable
fun QuickAddToCart(
    snackBarHostState: SnackbarHostState,
    product: Product,
    screenName: String,
    listId: String,
    modifier: Modifier = Modifier,
    cartProduct: CartProduct? = null,
    model: QuickAddToCartViewModel = hiltViewModel(key = product.id),
) {
    // Collection stops while the lifecycle is below STARTED, so cards off a stopped screen do not
    // recompose from updates.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val design = LocalNorsaNorDesign.current
    val context = LocalContext.current
    // The primary colour comes from the design palette and is used as border, text or fill,
    // depending on the state.
    val primaryColor = Color(primaryColor(design.colours.palette))
    // Every branch uses this full-width, 40 dp modifier, so the card's layout does not shift when
    // the state changes.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(40.dp)

    // Keyed on product.id: the options check runs once per product and runs again if the card is
    // reused for another product.
    LaunchedEffect(product.id) {
        model.getInfiniteOptions(product)
    }

    // The subscription check runs after the state is worked out, so a set notification wins.
    LaunchedEffect(cartProduct, uiState.hasInfiniteOptions) {
        // Reruns whenever the card's cart line changes or the options check reports back through
        // hasInfiniteOptions.
        model.updateButtonState(product, cartProduct)
        // singleOrNull gives null for zero variants or more than one, so only single-variant
        // products get the subscription check.
        product.variants.singleOrNull()?.let { model.checkProductSubscription(it) }
    }

    LaunchedEffect(uiState.message) {
        // showSnackbar suspends until the snackbar closes, and the message is cleared by id only
        // after that. If a new message arrives first, the effect is cancelled and restarts with
        // it.
        uiState.message?.let {
            snackBarHostState.showSnackbar(it.message)
            model.clearMessage(it.id)
        }
    }

    // The permission request is composed only while the flag is set. A grant leads to
    // savePlayerId; a refusal only hides the dialog.
    if (uiState.showNotificationPermissionDialog) {
        RequestNotificationPermission(snackBarHostState) { isGranted ->
            if (isGranted) model.savePlayerId() else model.hideNotificationPermissionDialog()
        }
    }

    // Every AddToCartButtonState value has a branch.
    when (uiState.buttonState) {
        // While loading, the button shows the processing label and ignores taps.
        AddToCartButtonState.LOADING -> CustomButton(
            design = design.buttons,
            text = stringResource(R.string.processing),
            onClick = {},
            modifier = buttonModifier,
            contentColor = primaryColor,
        )

        // A plain Text without a click handler, so a tap reaches the card. wrapContentHeight
        // centres the single line vertically inside the 40 dp bordered box.
        AddToCartButtonState.VIEW_DETAILS -> Text(
            text = stringResource(R.string.select_an_option),
            modifier = buttonModifier
                .border(1.dp, primaryColor, RoundedCornerShape(cornerRadius(design.theme)))
                .wrapContentHeight()
                .padding(horizontal = 8.dp),
            color = primaryColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        // Once a notification is set, the button only shows it and ignores taps.
        AddToCartButtonState.NOTIFICATION_SET -> CustomButton(
            design = design.buttons,
            text = stringResource(R.string.notification_set),
            onClick = {},
            modifier = buttonModifier,
            icon = Icons.Outlined.NotificationsActive,
            contentColor = primaryColor,
        )

        // Renders nothing if there is no cart line. Increment is disabled at the available
        // quantity, for example 3 of 3. Decrement stays enabled, so from 1 it requests quantity 0.
        AddToCartButtonState.QUANTITY -> cartProduct?.let {
            QuantityStepper(
                quantity = it.quantitySelected,
                onIncrement = { model.updateQuantity(it.lineId, it.quantitySelected + 1) },
                onDecrement = { model.updateQuantity(it.lineId, it.quantitySelected - 1) },
                modifier = buttonModifier,
                incrementEnabled = it.quantitySelected < it.quantityAvailable,
            )
        }

        // When permission is missing, the dialog is requested, and notifyMe is still called in the
        // same tap without waiting for the answer.
        AddToCartButtonState.NOTIFY_ME -> CustomButton(
            design = design.buttons,
            text = stringResource(R.string.notify_me),
            onClick = {
                if (!isNotificationPermissionGranted(context)) model.showNotificationPermissionDialog()
                model.notifyMe(product)
            },
            modifier = buttonModifier,
            icon = Icons.Outlined.NotificationsActive,
            backgroundColor = primaryColor,
            contentColor = Color.White,
        )

        // Adds the first variant by id, or by an empty id if that variant has none. screenName and
        // listId are passed along with it.
        AddToCartButtonState.ADD_TO_CART -> CustomButton(
            design = design.buttons,
            text = stringResource(R.string.add_to_cart),
            onClick = {
                model.addItemToCart(product.variants.first().id.orEmpty(), screenName, listId)
            },
            modifier = buttonModifier,
            icon = Icons.Outlined.ShoppingCart,
            backgroundColor = primaryColor,
            contentColor = Color.White,
        )
    }
}
