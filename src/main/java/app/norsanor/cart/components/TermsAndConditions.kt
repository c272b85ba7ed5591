/*
 * Draws a terms row: a checkbox that keeps its own checked flag and reports each toggle to the
 * caller, next to blue text that hands the terms link to the caller when tapped. The caller
 * supplies the data and both callbacks and holds no checked state here.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.storelabcore.checkout.TermsCheckbox

@Composable
fun TermsAndConditions(
    termsAndConditions: TermsCheckbox,
    showTerms: (String) -> Unit,
    termsChecked: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag always starts false and lives only in this composition, so nothing in
        // TermsCheckbox sets the initial state, and leaving the composition resets it.
        val isChecked = remember { mutableStateOf(false) }
        // Keyed on termsChecked so a new callback from the caller rebuilds the lambda; local state
        // changes first, then the caller hears of it.
        val onCheckedChange = remember(termsChecked) {
            { value: Boolean ->
                isChecked.value = value
                termsChecked(value)
            }
        }
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = onCheckedChange,
            enabled = true,
            colors = CheckboxDefaults.colors(
                checkedColor = NorsaNorTheme.colors.titleTextColour
            )
        )
        Text(
            text = termsAndConditions.text,
            modifier = Modifier.clickable {
                // Tapping the text only opens the terms and never toggles the checkbox.
                showTerms(termsAndConditions.link)
            },
            style = TextStyle(
                color = Color.Blue,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
