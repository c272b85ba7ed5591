package app.norsanor.common.mapper

import android.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.norsanor.design.Colours
import app.norsanor.domain.model.norsanor.design.ColoursTheme
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.design.Palette

/**
 * The palette's primary colour as ARGB.
 */
fun primaryColor(palette: Palette): Int = Color.parseColor(palette.primaryHex)

fun accentColour(palette: Palette): Int = Color.parseColor(palette.accentHex)

/**
 * White bars are white; Accent bars take the primary colour, Bold bars the accent colour and
 * Black bars black.
 */
fun Colours.navigationBackground(): Int = when (theme) {
    ColoursTheme.White -> Color.WHITE
    else -> titleTextColour()
}

/**
 * The bar title contrasts with [navigationBackground]: the primary colour on white, else white.
 */
fun Colours.navigationTitleText(): Int = when (theme) {
    ColoursTheme.White -> primaryColor(palette)
    else -> Color.WHITE
}

/**
 * Titles and filled controls: the primary colour, the accent colour for Bold, black for Black.
 */
fun Colours.titleTextColour(): Int = when (theme) {
    ColoursTheme.White, ColoursTheme.Accent -> primaryColor(palette)
    ColoursTheme.Bold -> accentColour(palette)
    ColoursTheme.Black -> Color.BLACK
}

fun Colours.accentColor(): Int = accentColour(palette)

/**
 * Dark status bar icons only over white bars.
 */
fun Colours.statusBarDarkIcons(): Boolean = theme == ColoursTheme.White

/**
 * The corner radius as a percentage of the shorter side.
 */
fun cornerRadius(theme: DesignTheme): Int = when (theme) {
    DesignTheme.Rounded -> 10
    DesignTheme.Square -> 0
}

fun elevation(theme: DesignTheme): Dp = when (theme) {
    DesignTheme.Rounded -> 4.dp
    DesignTheme.Square -> 0.dp
}

/**
 * The inset in dp around homepage cells: rounded cells float, square ones run edge to edge.
 */
fun defaultInsets(theme: DesignTheme): Int = when (theme) {
    DesignTheme.Rounded -> 16
    DesignTheme.Square -> 0
}
