/*
 * Draws a horizontally scrolling row of tappable chips, one for each option string. A chip counts
 * as selected when selectedOptions holds an entry with the same value, and a selected chip changes
 * its text colour, border colour and background fill. Tapping a chip only passes its option string
 * to updateVariant, so the selection itself has to change through the caller's state. The chip
 * shape follows the current design theme: circular for Rounded, rectangular for any other theme.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.design.DesignTheme

@Composable
fun RadioVariantsRow(
    options: List<String>,
    selectedOptions: List<ProductVariant.SelectedOption>?,
    updateVariant: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val currentDesign = LocalNorsaNorDesign.current
    // Recomputed when the design theme changes, so the shape follows the current theme.
    val shape = remember(currentDesign.theme) {
        if (currentDesign.theme == DesignTheme.Rounded) CircleShape else RectangleShape
    }
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Selection is worked out while the list is built, so each item captures a fixed flag. A
        // null selectedOptions leaves every chip unselected, and each duplicate string in options
        // gets its own chip.
        options.forEach { option ->
            val selectedOption = selectedOptions?.find { it.value == option }
            val isSelected = selectedOption != null

            item {

                // The modifier order matters: clip before clickable keeps the ripple inside the
                // shape, and padding comes last so the space sits inside both the border and the
                // fill.
                Text(
                    text = option,
                    color = if (isSelected) NorsaNorTheme.colors.navigationTitleText else Color.Black,
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = if (isSelected) NorsaNorTheme.colors.accentColor else Color.Black,
                            shape = shape
                        )
                        .clip(shape)
                        .clickable {
                            // Only the option string is passed back; this composable keeps no
                            // selection state of its own.
                            updateVariant(option)
                        }
                        .background(
                            color = if (isSelected) {
                                // The fill uses the accent colour at alpha 0.5, while the border
                                // of a selected chip uses it at full strength.
                                NorsaNorTheme.colors.accentColor.copy(alpha = 0.5f)
                            } else {
                                Color.Transparent
                            },
                            shape = shape
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
