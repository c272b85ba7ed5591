package app.norsanor.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Contains alpha values that can be used with app bars.
 */
object AppBarAlphas {

    /**
     * Alpha for translucent app bars.
     *
     * Different values are used in light and dark themes.
     */
    @Composable
    fun translucentBarAlpha(): Float = if (MaterialTheme.colors.isLight) 0.97f else 0.94f
}
