/*
 * Holds a reusable composable lambda, run inside an AnimatedVisibilityScope, that draws a 40 dp
 * light-gray expand-more icon at 80% alpha as a scroll indicator.
 */
package app.norsanor.homepage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * As a top-level value, this lambda is created once and the same instance is shared by every
 * caller.
 */
internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.ExpandMore,
        contentDescription = "scroll indicator",
        modifier = Modifier.size(40.dp),
        tint = Color.LightGray.copy(alpha = 0.8f)
    )
}
