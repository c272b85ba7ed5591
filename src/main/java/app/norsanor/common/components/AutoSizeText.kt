/*
 * Renders one line of text that shrinks its own font, step by step, until the laid-out line no
 * longer overflows its width, and keeps the text invisible until that happens.
 */
package app.norsanor.common.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle

/**
 * One line of text whose font shrinks by tenths until it fits the width; it is drawn only once it
 * fits.
 */
@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Both states are keyed on text and style, so a new text or a new style starts again from the
    // given size and hidden.
    var textStyle by remember(text, style) { mutableStateOf(style) }
    var readyToDraw by remember(text, style) { mutableStateOf(false) }
    Text(
        text = text,
        style = textStyle,
        maxLines = 1,
        softWrap = false,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        onTextLayout = { result ->
            if (result.didOverflowWidth) {
                // Each overflowing layout cuts the size by a tenth, which triggers a new layout
                // and another onTextLayout call; for example, 20sp becomes 18sp, then 16.2sp.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f)
            } else {
                // Drawing begins only at the first layout that fits, so the oversized attempts
                // never show.
                readyToDraw = true
            }
        }
    )
}
