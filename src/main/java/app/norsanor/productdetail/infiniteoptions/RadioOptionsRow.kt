/*
 * Renders a horizontally scrolling row of tappable option chips, one per variant option value, and
 * reports each tap through a callback. The caller owns the selection: it passes the current value
 * in and gets the tapped value back, so highlighting changes only when the caller updates that
 * value. Chip shape follows the design theme read from a composition local.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.storelabcore.variantOptions.model.VariantOption

@Composable
fun RadioVariantsRow(
    optionValues: List<VariantOption.OptionItem.OptionValue>,
    onSelected: (VariantOption.OptionItem.OptionValue) -> Unit,
    value: VariantOption.OptionItem.OptionValue?,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(optionValues) {
            // Selection is matched by label, not by object, so every option sharing the selected
            // label is highlighted; a null value highlights none.
            val additionalTextColor = if (it.label == value?.label) {
                NorsaNorTheme.colors.navigationTitleText
            } else {
                Color.Black
            }
            val borderColor = if (it.label == value?.label) {
                NorsaNorTheme.colors.accentColor
            } else {
                Color.Black
            }
            // The Rounded theme gives pill-shaped chips; any other theme gives square corners.
            val shape = if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape
            val backgroundColor = if (it.label == value?.label) {
                NorsaNorTheme.colors.accentColor.copy(alpha = 0.5f)
            } else {
                Color.Transparent
            }
            // The border sits outside the clip, the tap ripple and background are clipped to the
            // shape, and the padding lies inside the background, so the fill covers the space
            // around the text.
            Text(
                text = it.label,
                modifier = Modifier
                    .border(1.dp, borderColor, shape)
                    .clip(if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape)
                    .clickable { onSelected(it) }
                    .background(backgroundColor, if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = additionalTextColor,
            )
        }
    }
}
