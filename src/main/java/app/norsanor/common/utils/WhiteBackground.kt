/*
 * Modifier giving a full-width card look. Because padding comes before background, the white
 * rounded shape is drawn inside the 16 dp side margins.
 */
package app.norsanor.common.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun Modifier.whiteBackground(): Modifier {
    return this
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp)
        .background(color = Color.White, shape = RoundedCornerShape(16.dp))
}
