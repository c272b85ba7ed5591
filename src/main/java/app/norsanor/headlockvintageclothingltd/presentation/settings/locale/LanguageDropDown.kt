/*
 * Shows the currently selected language in a bordered field and opens a dropdown listing all given
 * languages when the field is tapped. The open or closed state lives only inside this composable,
 * while the selection itself is owned by the caller. Picking an item reports its ISO code through
 * onSelected and closes the menu. The field keeps showing the old language until the caller passes
 * a new currentSelectedOption.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.shopify.AvailableCountry.AvailableLanguage
import app.norsanor.domain.model.norsanor.design.DesignTheme

/**
 * A null currentSelectedOption leaves the field blank and puts a check mark on no item. onSelected
 * receives only the option's isoCode, not the whole AvailableLanguage.
 */
@Composable
fun LanguageDropDown(
    optionValues: List<AvailableLanguage>,
    currentSelectedOption: AvailableLanguage?,
    onSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val design = LocalNorsaNorDesign.current
    // Remembered across recompositions, so the menu stays open while its parent redraws. It is
    // reset to false by both dismissal and item selection.
    var expanded by remember { mutableStateOf(false) }

    // BoxWithConstraints supplies maxWidth, which the DropdownMenu below uses to match the field's
    // width.
    BoxWithConstraints(
        modifier = modifier
            .padding(vertical = 4.dp)
    ) {
        // The same shape feeds both border and clip, so the tap ripple stays inside the drawn
        // outline.
        val shape = if (design.theme == DesignTheme.Rounded) RoundedCornerShape(8.dp) else RectangleShape
        // Selected language field that opens the menu
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color.Black, shape)
                .clip(shape)
                .clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = currentSelectedOption?.endonymName ?: "",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = NorsaNorTheme.colors.titleTextColour,
            )
            // A null content description marks the arrow as decorative.
            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                null,
                tint = NorsaNorTheme.colors.titleTextColour,
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(maxWidth),
        ) {
            // Items appear in list order. Duplicate entries would each be rendered.
            optionValues.forEach { option ->
                DropdownMenuItem(
                    text = { Text(text = option.endonymName) },
                    onClick = {
                        onSelected(option.isoCode)
                        expanded = false
                    },
                    trailingIcon = {
                        if (option.isoCode == currentSelectedOption?.isoCode) {
                            // The match is by isoCode rather than object equality, so a separately
                            // built copy of the selected language still gets the check mark.
                            Icon(
                                imageVector = Icons.Filled.Check,
                                null,
                                tint = NorsaNorTheme.colors.titleTextColour,
                            )
                        }
                    }
                )
            }
        }
    }
}
