/*
 * Draws a horizontal minus, count and plus control tinted from the current design. The design is
 * read from a composition local. Its palette and button shape become a tint colour, a lighter
 * background colour and a corner percentage that style the row. A tap on an enabled button gives
 * haptic feedback and then calls the caller's callback. The stepper keeps no count of its own, so
 * the caller must update quantity and set the enabled flags, which are the only limit on its
 * range.
 */
package app.norsanor.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.mapper.primaryColor
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.ButtonShape
import app.norsanor.domain.model.norsanor.design.Design

@Composable
fun QuantityStepper(
    quantity: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: Modifier = Modifier,
    incrementEnabled: Boolean = true,
    decrementEnabled: Boolean = true
) {
    val design = LocalNorsaNorDesign.current
    val haptic = LocalHapticFeedback.current

    // These three values are remembered against the parts of the design they read, so they are
    // recomputed when that design changes.
    val primaryColor = remember(design.colours.palette) { Color(primaryColor(design.colours.palette)) }
    // Blends 70% of the way from the primary colour to white, so the background is a pale form of
    // the tint and the icons and number keep contrast against it.
    val lightPrimaryColor = remember(primaryColor) { lerp(primaryColor, Color.White, 0.70f) }
    // The value goes to RoundedCornerShape as a percentage of the shorter side: 50 gives fully
    // round ends, 30 gives partly rounded corners and 0 gives square corners; the Theme case uses
    // the radius for the design's theme.
    val cornerRadius = remember(design.buttons.shape, design.theme) {
        when (design.buttons.shape) {
            ButtonShape.Rounded -> 30
            ButtonShape.Pill -> 50
            ButtonShape.Square -> 0
            ButtonShape.Theme -> cornerRadius(design.theme)
        }
    }

    Row(
        modifier = modifier
            .background(
                color = lightPrimaryColor,
                shape = RoundedCornerShape(cornerRadius)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When decrementEnabled is false, the button ignores taps, so neither the haptic feedback
        // nor onDecrement runs, and the icon is drawn at 30% alpha to look disabled.
        IconButton(
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onDecrement()
            },
            enabled = decrementEnabled
        ) {
            Icon(
                imageVector = Icons.Default.Remove,
                contentDescription = "Decrement",
                tint = if (decrementEnabled) primaryColor else primaryColor.copy(alpha = 0.3f)
            )
        }

        VerticalDivider(
            modifier = Modifier.height(16.dp),
            color = primaryColor.copy(0.50f),
        )

        // The number is shown exactly as passed, with no clamping, so a negative or very large
        // quantity appears as it is.
        Text(
            text = quantity.toString(),
            color = primaryColor,
            fontSize = 18.sp,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        VerticalDivider(
            modifier = Modifier.height(16.dp),
            color = primaryColor.copy(0.50f),
        )

        IconButton(
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onIncrement()
            },
            enabled = incrementEnabled
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Increment",
                tint = if (incrementEnabled) primaryColor else primaryColor.copy(alpha = 0.3f)
            )
        }
    }
}
