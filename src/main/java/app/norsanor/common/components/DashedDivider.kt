/*
 * Draws a full-width dashed line along the top edge of a 1dp-tall canvas.
 */
package app.norsanor.common.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun DashedDivider(color: Color, modifier: Modifier = Modifier, thickness: Float = 1f) {
    // Keyed on color and thickness, so the lambda is rebuilt only when they change; dashes and
    // gaps are 10px each, and phase 25 wraps to 5 in the 20px cycle.
    val onDraw =
        remember<DrawScope.() -> Unit>(color, thickness) {
            { drawLine(color, Offset(0f, 0f), Offset(size.width, 0f), strokeWidth = thickness, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 25f)) }
        }

    Canvas(modifier = modifier.fillMaxWidth().height(1.dp), onDraw = onDraw)
}
