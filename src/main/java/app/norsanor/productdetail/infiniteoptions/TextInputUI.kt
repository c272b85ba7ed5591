/*
 * Renders an outlined text field for a text-input variant option, where the caller owns both the
 * text and the error flag and this composable only reports edits through onTextChange. Each edit
 * is cut to the option's character limit before it is passed on. The hint below the field shows a
 * required-field message when error is true and a character counter when a limit is set. The field
 * is single-line unless the option is marked as large text, and the Done key clears focus.
 */
package app.norsanor.productdetail.infiniteoptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.storelabcore.variantOptions.model.VariantOptionType

/**
 * Composable function for rendering a text input field.
 *
 * @param text The current text value.
 * @param error Indicates if there is an error in the input.
 * @param onTextChange Callback invoked when the text value changes.
 * @param textInput The [VariantOptionType.TextInput] representing the input configuration.
 * @param modifier Modifier for customizing the layout.
 */
@Composable
fun TextInputUI(
    text: String,
    error: Boolean,
    onTextChange: (String) -> Unit,
    textInput: VariantOptionType.TextInput,
    modifier: Modifier = Modifier
) {
    // Read during composition so the onDone keyboard action below can clear focus from this field.
    val focusManager = LocalFocusManager.current
    // The field shows only the text passed back in, so the caller must store the value from
    // onTextChange. A null limit becomes Int.MAX_VALUE, so nothing is cut; with a limit of 5,
    // pasting "abcdefg" sends "abcde".
    OutlinedTextField(
        value = text,
        onValueChange = { newValue ->
            val limitedText = newValue.take(textInput.characterLimit ?: Int.MAX_VALUE)
            onTextChange(limitedText)
        },

        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        placeholder = { Text(text = textInput.placeholder ?: "") },
        supportingText = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // This shows independently of the counter, and the SpaceBetween row places it at
                // the start while the counter sits at the end.
                if (error) {
                    Text(text = "This field is required", color = Color.Red)
                }

                // The counter uses the caller-supplied text, so with a limit of 10 and "abc" it
                // reads "3 / 10".
                textInput.characterLimit?.let {
                    Text(
                        text = "${text.length} / $it",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.End
                    )
                }
            }
        },
        isError = error,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
        }),
        singleLine = !textInput.isLargeText,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = NorsaNorTheme.colors.accentColor,
            unfocusedContainerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = NorsaNorTheme.colors.accentColor
        )
    )
}
