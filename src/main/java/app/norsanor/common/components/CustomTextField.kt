/*
 * Wraps Material's outlined text field with the app's defaults: one line, full width, a floating
 * label, and an error state driven by one flag.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A single-line outlined field labelled with [placeholder]; [errorText] shows under it while
 * [errorEnabled].
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    errorEnabled: Boolean = false,
    errorText: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    testTag: String = "",
) {
    // The caller owns the text, so a keystroke shows only once the caller passes the new value
    // back. A width set in the caller's modifier comes earlier in the chain and so bounds
    // fillMaxWidth. While errorEnabled is false, supportingText is null, so no space is kept under
    // the field, and the red outline and the message always appear together.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag),
        enabled = enabled,
        label = { Text(placeholder) },
        supportingText = if (errorEnabled) {
            { Text(errorText) }
        } else null,
        isError = errorEnabled,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
