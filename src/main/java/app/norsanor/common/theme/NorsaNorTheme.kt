package app.norsanor.common.theme

import androidx.compose.runtime.Composable

/**
 * An object to allow easy access to properties of our current theme by using convenient accessors.
 */
object NorsaNorTheme {

    /**
     * Throws outside NorsaNorTheme, because LocalNorsaNorColors has no default.
     */
    val colors: NorsaNorColors
        @Composable get() = LocalNorsaNorColors.current

}
