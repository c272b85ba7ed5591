/*
 * Renders a picker for variant option values on top of the Material 3 exposed dropdown menu. A
 * bordered anchor row shows the current selection's label, or a prompt string, beside an arrow
 * that follows the open state. If error is set and nothing is selected, the border turns red and a
 * message appears below. Whether the menu is open is held in local remembered state. Picking an
 * item closes the menu and passes the value to onSelected, but the displayed selection comes only
 * from the value parameter, so the caller must feed the choice back in.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.ArrowDropUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.resources.R
import app.norsanor.storelabcore.variantOptions.model.VariantOption.OptionItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropDownVariantsUI(
    optionValues: List<OptionItem.OptionValue>,
    onSelected: (OptionItem.OptionValue) -> Unit,
    value: OptionItem.OptionValue?,
    modifier: Modifier = Modifier,
    error: Boolean = false,
) {
    val design = LocalNorsaNorDesign.current
    // Held only inside this composable, so the caller cannot open or close the menu; it survives
    // recomposition but resets to closed when the composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // onExpandedChange flips the local flag instead of using the value passed to it, so each tap
    // on the anchor toggles the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )

    ) {
        // The Rounded theme gives 8dp corners and any other theme gives square ones; the same
        // shape feeds both border and clip so they line up.
        val shape = if (design.theme == DesignTheme.Rounded) RoundedCornerShape(8.dp) else RectangleShape
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // menuAnchor makes this row the element the menu is positioned against and the tap
            // target that toggles it.
            Row(
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        if (value?.label == null && error) Color.Red else Color.Black,
                        shape,
                    )
                    .clip(shape)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The prompt is shown when value is null or its label is null.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = value?.label ?: stringResource(id = R.string.select_an_option),
                    color = NorsaNorTheme.colors.titleTextColour,
                )

                Icon(
                    if (expanded) Icons.Outlined.ArrowDropUp else Icons.Outlined.ArrowDropDown,
                    null,
                    tint = NorsaNorTheme.colors.titleTextColour,
                )
            }

            // Matches the red-border test: error=true with a null value shows both the red border
            // and this message, while error=true with a labelled value shows neither.
            if (error && value?.label == null) {
                Text(
                    modifier = Modifier.padding(
                        top = 4.dp
                    ),
                    text = stringResource(id = R.string.select_an_option_to_add_to_cart),
                    color = Color.Red
                )
            }
        }

        // Dismissing by tapping outside only closes the menu and never calls onSelected.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
        ) {
            // Items appear in list order, and an empty list opens an empty menu.
            optionValues.forEach { optionValue ->
                DropdownMenuItem(
                    text = {
                        Text(optionValue.label)
                    },
                    onClick = {
                        expanded = false
                        onSelected(optionValue)
                    },
                    trailingIcon = {
                        if (optionValue.label == value?.label) {
                            // The selection is matched by label rather than by identity, so any
                            // item sharing the selected label also gets a check.
                            Icon(
                                Icons.Filled.Check,
                                null,
                                tint = NorsaNorTheme.colors.titleTextColour,
                            )
                        }
                    },
                )
            }
        }
    }
}
