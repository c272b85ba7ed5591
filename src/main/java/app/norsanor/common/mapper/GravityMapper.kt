/*
 * Translates the homepage's nine-way Gravity into Compose types: a two-axis Alignment for boxes,
 * and horizontal-only alignment, arrangement and text alignment for columns, rows and text. The
 * horizontal mappers drop the vertical part, so each group of three left, centre or right
 * gravities collapses to one value.
 */
package app.norsanor.common.mapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

import app.norsanor.domain.model.norsanor.homepage.Gravity

/**
 * Left and right become Start and End, so they swap sides in right-to-left layouts.
 */
fun composeAlignment(gravity: Gravity): Alignment = when (gravity) {
    Gravity.TopLeft -> Alignment.TopStart
    Gravity.Top -> Alignment.TopCenter
    Gravity.TopRight -> Alignment.TopEnd
    Gravity.Left -> Alignment.CenterStart
    Gravity.Center -> Alignment.Center
    Gravity.Right -> Alignment.CenterEnd
    Gravity.BottomLeft -> Alignment.BottomStart
    Gravity.Bottom -> Alignment.BottomCenter
    Gravity.BottomRight -> Alignment.BottomEnd
}

fun composeHorizontalAlignment(gravity: Gravity): Alignment.Horizontal = when (gravity) {
    Gravity.TopLeft, Gravity.Left, Gravity.BottomLeft -> Alignment.Start
    Gravity.Top, Gravity.Center, Gravity.Bottom -> Alignment.CenterHorizontally
    Gravity.TopRight, Gravity.Right, Gravity.BottomRight -> Alignment.End
}

/**
 * This places a Row's children along the row, while composeHorizontalAlignment places a Column's
 * children across it; Gravity.Bottom, for example, centres both.
 */
fun composeHorizontalArrangement(gravity: Gravity): Arrangement.Horizontal = when (gravity) {
    Gravity.TopLeft, Gravity.Left, Gravity.BottomLeft -> Arrangement.Start
    Gravity.Top, Gravity.Center, Gravity.Bottom -> Arrangement.Center
    Gravity.TopRight, Gravity.Right, Gravity.BottomRight -> Arrangement.End
}

fun composeTextAlignment(gravity: Gravity): TextAlign = when (gravity) {
    Gravity.TopLeft, Gravity.Left, Gravity.BottomLeft -> TextAlign.Start
    Gravity.Top, Gravity.Center, Gravity.Bottom -> TextAlign.Center
    Gravity.TopRight, Gravity.Right, Gravity.BottomRight -> TextAlign.End
}
