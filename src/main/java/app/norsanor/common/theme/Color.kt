/*
 * Holds the app's fixed colour constants and NorsaNorColors, a mutable holder of four design
 * colours. Callers keep one instance and push new values into it through update, so composables
 * that read it recompose in place; copy gives a separate instance with the current values.
 */
package app.norsanor.common.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

val NorsaNorOrange = Color(0xFFFF7A00)

/**
 * The design's colours. Each one is snapshot state, so [update] recomposes only the readers of the
 * colours that changed.
 */
@Stable
class NorsaNorColors(
    navigationTitleText: Color,
    titleTextColour: Color,
    navigationBackground: Color,
    accentColor: Color
) {
    // The setters are private, so after construction only update changes a colour.
    var navigationTitleText by mutableStateOf(navigationTitleText)
        private set
    var titleTextColour by mutableStateOf(titleTextColour)
        private set
    var navigationBackground by mutableStateOf(navigationBackground)
        private set
    var accentColor by mutableStateOf(accentColor)
        private set

    fun update(other: NorsaNorColors) {
        navigationTitleText = other.navigationTitleText
        titleTextColour = other.titleTextColour
        navigationBackground = other.navigationBackground
        accentColor = other.accentColor
    }

    // The copy gets its own state holders, so a later update on one instance leaves the other
    // unchanged.
    fun copy(): NorsaNorColors = NorsaNorColors(
        navigationTitleText = navigationTitleText,
        titleTextColour = titleTextColour,
        navigationBackground = navigationBackground,
        accentColor = accentColor
    )
}
