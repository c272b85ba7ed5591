/*
 * Shows a tappable "QTY: n" label with a dropdown arrow for one cart product and, when tapped, a
 * menu of whole quantities to choose from. The label reads product.quantitySelected, so it changes
 * only when the caller passes an updated product after the callback fires. The open or closed
 * state of the menu is held locally and survives recomposition.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.CartProduct

@Composable
fun QuantityDropdown(
    product: CartProduct,
    quantityDidChange: (quantity: Int) -> Unit,
) {

    // Kept with remember, so the menu's open state is not restored after the composable leaves
    // composition or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }

    // The selectable quantities are capped at 20
    val maxQuantity = if (product.quantityAvailable <= 20) {
        product.quantityAvailable
    } else {
        20
    }
    // For example, a quantityAvailable of 35 gives options 1 to 20, and 7 gives 1 to 7; a value of
    // 0 or less gives an empty range, so the menu opens with no items.
    val availableQuantities = (1..maxQuantity).toList().toIntArray()

    Box(contentAlignment = Alignment.TopStart) {

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .clip(RoundedCornerShape(10))
                .clickable {
                    // The clip comes before clickable, so the touch ripple stays inside the
                    // rounded corners.
                    expanded = true
                }
                .padding(4.dp),
        ) {
            Text(
                text = "QTY: ${product.quantitySelected}",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = NorsaNorTheme.colors.titleTextColour,
                fontWeight = FontWeight.Bold,
            )
            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                modifier = Modifier,
                tint = NorsaNorTheme.colors.titleTextColour,
                contentDescription = null,
            )
        }

        // Sitting in the same Box as the row anchors the menu to the label, and heightIn stops
        // long option lists from growing the menu past 300dp.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.heightIn(max = 300.dp)
        ) {
            availableQuantities.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option.toString(),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                        )
                    },
                    onClick = {
                        expanded = false
                        quantityDidChange(option)
                    }
                )
            }
        }
    }
}
