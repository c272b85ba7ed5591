/*
 * Draws a Material button whose variant and corner rounding come from a Buttons design config,
 * with optional per-call overrides of style and colors. The shape is resolved first, then the
 * style picks OutlinedButton, Button or TextButton, and all three share one private content
 * composable that lays out an optional icon before the label.
 */
package app.norsanor.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.ButtonShape
import app.norsanor.domain.model.norsanor.design.ButtonStyle
import app.norsanor.domain.model.norsanor.design.Buttons

@Composable
fun CustomButton(
    design: Buttons,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle? = null,
    icon: ImageVector? = null,
    backgroundColor: Color = Color.White,
    contentColor: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    enabled: Boolean = true,
    testTagForButtonText: String? = null
) {
    // Read from the composition local, so the Theme shape follows whatever design is provided
    // above this call.
    val norsaNorDesign = LocalNorsaNorDesign.current
    val theme = norsaNorDesign.theme
    // Corner radius as a percentage of the button's size
    val radius =
            when (design.shape) {
                ButtonShape.Square -> 0
                ButtonShape.Pill -> 50
                ButtonShape.Rounded -> 30
                // Only the Theme shape computes its radius from the current theme; the other
                // shapes use fixed percentages, so Pill at 50 makes the short edges fully round.
                ButtonShape.Theme -> cornerRadius(theme)
            }
    // Only the background is overridden; other colors stay at the Material defaults, and the Text
    // variant never receives this object.
    val colors =
            ButtonDefaults.buttonColors(
                    backgroundColor = backgroundColor
            )

    // An explicit style wins over the design's style, e.g. a design set to Solid with style =
    // Outline renders an OutlinedButton.
    val buttonStyle = style ?: design.style

    when (buttonStyle) {
        ButtonStyle.Outline ->
                OutlinedButton(
                        shape = RoundedCornerShape(radius),
                        enabled = enabled,
                        border = BorderStroke(design.border.dp, MaterialTheme.colors.primary),
                        colors = colors,
                        onClick = onClick,
                        modifier = modifier
                ) {
                    CustomButtonContent(text, fontWeight, icon, contentColor, testTagForButtonText)
                }

        ButtonStyle.Solid ->
                Button(
                        shape = RoundedCornerShape(radius),
                        enabled = enabled,
                        colors = colors,
                        onClick = onClick,
                        modifier = modifier
                ) {
                    CustomButtonContent(text, fontWeight, icon, contentColor, testTagForButtonText)
                }

        ButtonStyle.Text ->
                TextButton(
                        shape = RoundedCornerShape(radius),
                        enabled = enabled,
                        onClick = onClick,
                        modifier = modifier
                ) {
                    CustomButtonContent(text, fontWeight, icon, contentColor, testTagForButtonText)
                }
    }
}

@Composable
private fun CustomButtonContent(
    text: String,
    fontWeight: FontWeight,
    icon: ImageVector? = null,
    contentColor: Color = Color.Unspecified,
    testTagForButtonText: String? = null,
) {
    // Centers the icon and label vertically so an icon taller than the text stays aligned.
    Row(verticalAlignment = Alignment.CenterVertically) {
        icon?.let {
            // Padding is applied after the 30dp size, so the end padding eats into it and the
            // glyph gets 22dp of width beside 8dp of gap. The null description means screen
            // readers skip it.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(30.dp).padding(end = 8.dp),
                tint = contentColor
            )
        }
        Text(
            text = text,
            color = contentColor,
            fontWeight = fontWeight,
            modifier = Modifier.semantics {
                // A tag is always set, even when none is passed in.
                testTag = testTagForButtonText ?: ""
                // Keeps the tag out of the accessibility resource id.
                testTagsAsResourceId = false
            }
        )
    }
}
