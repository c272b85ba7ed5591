/*
 * Renders a horizontally scrolling row of tappable chips for one variant option, each with a small
 * colour box and a label, plus an optional red prompt. The row keeps no selection state: it
 * compares each value's label with currentSelectedOption to highlight the chip and reports taps
 * through onSelected, so the caller must pass the new selection back in. Chip and swatch shapes
 * follow the design theme, circles for Rounded and rectangles otherwise. getColor turns each
 * swatch's hex string into the colour of its box.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.resources.R
import app.norsanor.storelabcore.variantOptions.model.VariantOption

@Composable
fun SwatchesVariantsRow(
    optionValues: List<VariantOption.OptionItem.OptionValue>,
    onSelected: (VariantOption.OptionItem.OptionValue) -> Unit,
    currentSelectedOption: VariantOption.OptionItem.OptionValue?,
    modifier: Modifier = Modifier,
    showPrompt: Boolean = false
) {

    val design = LocalNorsaNorDesign.current

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // One chip per value; matching is by label only, so values that share a label all
        // highlight together. Clipping comes before clickable, so the tap ripple stays inside the
        // themed shape.
        items(optionValues) { optionValue ->
            Row(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        shape = if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape,
                        color = if (optionValue.label == currentSelectedOption?.label) NorsaNorTheme.colors.accentColor else Color.Black
                    )
                    .clip(if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape)
                    .clickable {
                        // Passes the tapped value straight to the caller, even if it is already
                        // selected; the highlight changes only after the caller passes it back.
                        onSelected(optionValue)
                    }
                    .background(
                        if (optionValue.label == currentSelectedOption?.label) NorsaNorTheme.colors.accentColor.copy(
                            alpha = 0.5f
                        ) else Color.Transparent,
                        shape = if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A value without a swatch falls back to white, so its box still draws.
                val color = getColor(optionValue.swatch?.value ?: "#FFFFFF")
                Box(
                    modifier = Modifier
                        .background(
                            shape = if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape,
                            color = color
                        )
                        .size(20.dp)
                )
                Text(
                    text = optionValue.label,
                    modifier = Modifier.padding(start = 8.dp),
                    color = if (optionValue.label == currentSelectedOption?.label) NorsaNorTheme.colors.navigationTitleText else Color.Black
                )
            }
        }
    }
    // Shown only when the caller asks for it and no label is selected, either because the option
    // is null or its label is null. It is emitted after the LazyRow, so its placement depends on
    // the parent layout.
    if (showPrompt && currentSelectedOption?.label == null) {
        Text(
            text = stringResource(id = R.string.select_an_option_to_add_to_cart),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = Color.Red
        )
    }
}

// Parses a hex "#RRGGBB" string into an opaque Color.
private fun getColor(colorString: String): Color {
    // Prefixing "ff" makes the alpha byte fully opaque: "#1A2B3C" becomes "ff1a2b3c", which is
    // 0xFF1A2B3C. Text that is not hex makes toLong throw a NumberFormatException.
    return Color(("ff" + colorString.removePrefix("#").lowercase()).toLong(16))
}
