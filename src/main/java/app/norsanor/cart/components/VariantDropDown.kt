/*
 * Shows one product option as a tappable field: the option name in upper case, its currently
 * selected value and a dropdown arrow. Tapping the field opens a menu listing every value of that
 * option. Choosing a value closes the menu and reports a new SelectedOption, pairing the option's
 * name with that value, through updateVariant. The caller is expected to pass the updated
 * selection back in through selectedOptions.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant.SelectedOption

@Composable
fun VariantDropDown(
    options: Product.Option,
    selectedOptions: List<SelectedOption>,
    updateVariant: (option: SelectedOption) -> Unit,
) {

    // remember keeps the open or closed state across recompositions, so the menu stays open while
    // the field redraws.
    val expanded = remember { mutableStateOf(false) }
    // The match is by name only; with duplicates the first wins, and with no match both texts
    // below show empty strings.
    val selectedOption = selectedOptions.firstOrNull { it.name == options.name }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // clip comes before clickable so the touch ripple stays inside the rounded shape; padding
        // comes after, so the padded area also responds to taps.
        Column(modifier = Modifier
            .clip(RoundedCornerShape(10))
            .clickable {
                expanded.value = true
            }
            .padding(4.dp)
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The label comes from the selection, not from options.name, so it stays blank until a
            // value for this option is selected.
            Text(
                text = selectedOption?.name?.toUpperCase(Locale.current) ?: "",
                color = Color.LightGray
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = selectedOption?.value ?: "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = NorsaNorTheme.colors.titleTextColour,
                    fontWeight = FontWeight.Bold
                )
                Icon(
                    Icons.Outlined.ArrowDropDown,
                    null,
                    tint = NorsaNorTheme.colors.titleTextColour
                )
            }
        }

        // The menu is anchored to the Box. heightIn caps it at 300dp, so longer value lists
        // scroll.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
            modifier = Modifier.heightIn(max = 300.dp)
            ) {
            // Items are listed in the order of options.values. The current value is not marked, so
            // picking it again still calls updateVariant.
            options.values.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option,
                            modifier = Modifier
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    },
                    onClick = {
                        expanded.value = false
                        updateVariant(SelectedOption(options.name, option))
                    })
            }
        }
    }

}
