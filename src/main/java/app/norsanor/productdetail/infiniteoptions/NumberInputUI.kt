/*
 * Renders a single-line number field for a NumberInput variant option, where the caller owns both
 * the text and the error flag. Each keystroke goes straight to onTextChange, and only the keyboard
 * Done action clamps a parsable value into the option's min/max range. Below the field, supporting
 * text shows a required-field message when error is set, plus optional minimum and maximum hints
 * built from the option's bounds.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.storelabcore.variantOptions.model.VariantOptionType

@Composable
fun NumberInputUI(
    text: String,
    error: Boolean,
    onTextChange: (String) -> Unit,
    numberInput: VariantOptionType.NumberInput,
    modifier: Modifier = Modifier,
) {
    // Keyed on min so the hint string is rebuilt only when that bound changes; a null bound gives
    // null, and no hint is drawn.
    val descriptionMinText: String? = remember(numberInput.min) {
        numberInput.min?.let { "Minimum value: $it" }
    }
    val descriptionMaxText: String? = remember(numberInput.max) {
        numberInput.max?.let { "Maximum value: $it" }
    }
    val focusManager = LocalFocusManager.current
    // The number keyboard only suggests the input type, because onValueChange passes any string
    // through unchanged, so text can still hold non-digits.
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    val keyboardActions = KeyboardActions(
        onDone = {
            // Clamp the entered number into the allowed range before leaving the field
            text.toIntOrNull()?.let {
                // With min 1 and max 10, the text "25" becomes "10"; a missing bound falls back to
                // the Int limit, so only the bounds that are present apply. Text that is blank,
                // non-numeric or outside Int range makes toIntOrNull return null, which skips the
                // update, but focus is still cleared.
                onTextChange(
                    it.coerceIn(
                        numberInput.min ?: Int.MIN_VALUE,
                        numberInput.max ?: Int.MAX_VALUE
                    ).toString()
                )
            }
            focusManager.clearFocus()
        }
    )
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = NorsaNorTheme.colors.accentColor,
        focusedIndicatorColor = NorsaNorTheme.colors.accentColor,
    )
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        isError = error,
        placeholder = {
            Text(numberInput.placeholder ?: "")
        },
        supportingText = {
            Column {
                // The message wording is fixed and appears whenever error is true, whatever set
                // it.
                if (error) {
                    Text("This field is required", color = Color.Red)
                }
                // SpaceBetween pushes the minimum hint to the left edge and the maximum hint to
                // the right; when only one hint exists, it sits at the start.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    descriptionMinText?.let {
                        Text(
                            text = it,
                            textAlign = TextAlign.Start,
                        )
                    }
                    descriptionMaxText?.let {
                        Text(
                            text = it,
                            textAlign = TextAlign.End,
                        )
                    }
                }
            }
        },
        visualTransformation = VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        colors = colors,
    )
}
