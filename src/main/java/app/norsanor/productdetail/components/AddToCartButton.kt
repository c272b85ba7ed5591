/*
 * Draws the purchase control for one product variant, picking one of four states from the loading
 * flag, the variant's sale availability and the subscription flag, in that priority. In stock, it
 * shows an add-to-cart button, sometimes beside a quantity stepper, and passes the locally held
 * count to onAddToCart. Out of stock, it shows a notice with either a notify-me button or, once
 * subscribed, a pale confirmation button whose click does nothing. Colours come from the design
 * palette's primary colour and a light tint of it.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.QuantityStepper
import app.norsanor.common.mapper.primaryColor
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.productdetail.VariantState
import app.norsanor.resources.R

/**
 * The caller's modifier goes on the Row in the in-stock state but on the button itself in every
 * other state, so the same modifier sizes different nodes depending on the state.
 */
@Composable
fun AddToCartButton(
    variant: ProductVariant,
    hideQuantityStepper: Boolean?,
    modifier: Modifier = Modifier,
    onAddToCart: (Int) -> Unit = {},
    onNotifyMe: () -> Unit = {},
    isSubscribed: Boolean = false,
    isLoading: Boolean = false
) {
    val design = LocalNorsaNorDesign.current

    // Focus manager and haptics are read once per composition and captured by the click lambdas
    // below, which clear focus before acting.
    val focusManager = LocalFocusManager.current
    val haptic = LocalHapticFeedback.current

    val primaryColor = Color(primaryColor(design.colours.palette))
    // Blends 70% of the way toward white, so a channel at 0.2 becomes 0.2 + 0.8 × 0.7 = 0.76,
    // giving the pale tint used for the inert buttons.
    val secondaryColor = lerp(primaryColor, Color.White, 0.7f)

    // The order of the branches decides ties. Loading overrides everything, and an available
    // variant shows as in stock even when isSubscribed is true, so SUBSCRIBED only appears for
    // variants not for sale.
    val state = when {
        isLoading -> VariantState.LOADING
        variant.availableForSale -> VariantState.IN_STOCK
        isSubscribed -> VariantState.SUBSCRIBED
        else -> VariantState.OUT_OF_STOCK
    }

    when(state) {
        VariantState.LOADING -> {
            // While loading, the button keeps its place in the layout but its click does nothing.
            CustomButton(
                design = design.buttons,
                text = stringResource(R.string.processing),
                onClick = { },
                modifier = modifier,
                icon = null,
                backgroundColor = secondaryColor,
                contentColor = primaryColor
            )
        }
        VariantState.IN_STOCK -> {
            // Keyed on the variant, so picking another variant resets the count to 1, while
            // recomposition for other reasons keeps the stepped value.
            var quantity by remember(variant) { mutableIntStateOf(1) }

            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The stepper shows only when hideQuantityStepper is exactly false. When it is null or true,
                // adding still sends the remembered quantity, which is 1 unless it was stepped.
                if (hideQuantityStepper == false) {
                    // Caps the count at the variant's stock. With quantityAvailable 3, increment
                    // is enabled at 1 and 2 and disabled at 3, and with 0 or less it is never
                    // enabled.
                    val canIncrement = quantity < variant.quantityAvailable
                    // Keeps the count from dropping below 1, so onAddToCart never receives zero.
                    val canDecrement = quantity > 1

                    QuantityStepper(
                        quantity,
                        onIncrement = {
                            focusManager.clearFocus()
                            quantity++
                        },
                        onDecrement = {
                            focusManager.clearFocus()
                            quantity--
                        },
                        modifier = Modifier.height(55.dp),
                        incrementEnabled = canIncrement,
                        decrementEnabled = canDecrement
                    )
                }

                // The weight makes the button take the width the stepper leaves in the Row. The
                // click sends the current quantity first and plays the long-press haptic
                // afterwards.
                CustomButton(
                    design = design.buttons,
                    text = stringResource(R.string.add_to_cart),
                    onClick = {
                        focusManager.clearFocus()
                        onAddToCart(quantity)
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    modifier = Modifier
                        .weight(2f)
                        .height(55.dp),
                    icon = Icons.Outlined.ShoppingCart,
                    backgroundColor = primaryColor,
                    contentColor = Color.White,
                )
            }
        }
        VariantState.SUBSCRIBED -> {
            Column {
                // The offset moves the notice 8dp down without changing the space it takes, so it
                // sits closer to the button below it.
                Text(
                    text = stringResource(R.string.info_out_of_stock),
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = 8.dp),
                    color = Color.DarkGray,
                    textAlign = TextAlign.Center
                )

                // The subscription is already set, so this button only confirms it and its click
                // does nothing.
                CustomButton(
                    design = design.buttons,
                    text = stringResource(R.string.notification_set),
                    onClick = {},
                    modifier = modifier,
                    icon = Icons.Outlined.NotificationsActive,
                    backgroundColor = secondaryColor,
                    contentColor = primaryColor
                )
            }
        }
        VariantState.OUT_OF_STOCK -> {
            Column {
                Text(
                    text = stringResource(R.string.info_out_of_stock),
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = 8.dp),
                    color = Color.DarkGray,
                    textAlign = TextAlign.Center
                )

                // Only this out-of-stock button calls onNotifyMe. It plays the haptic after the
                // callback and keeps the full primary colour so it reads as actionable.
                CustomButton(
                    design = design.buttons,
                    text = stringResource(R.string.notify_me),
                    onClick = {
                        onNotifyMe()
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    },
                    modifier = modifier,
                    icon = Icons.Outlined.NotificationsActive,
                    backgroundColor = primaryColor,
                    contentColor = Color.White,
                )
            }
        }
    }
}
