/*
 * Maps stored integer codes to alignment cases and turns each case into a Compose layout alignment
 * and a text alignment.
 */
package app.norsanor.homepage.components

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

enum class TextAlignment(val rawValue: Int) {
    Left(0),
    Center(1),
    Right(2),
    Justified(3),
    Natural(4);

    companion object {
        /**
         * Returns null for a code that matches no case.
         */
        operator fun invoke(rawValue: Int) =
            values().firstOrNull { it.rawValue == rawValue }
    }

    /**
     * Center, Justified and Natural all center horizontally.
     */
    val alignmentHorizontal get() = when (this) {
        Left -> Alignment.Start
        Right -> Alignment.End
        else -> Alignment.CenterHorizontally
    }

    val textAlignment get() = when (this) {
        Left -> TextAlign.Start
        Center -> TextAlign.Center
        Right -> TextAlign.End
        Justified -> TextAlign.Justify
        // Natural renders centered text, the same as Center.
        Natural -> TextAlign.Center
    }
}
