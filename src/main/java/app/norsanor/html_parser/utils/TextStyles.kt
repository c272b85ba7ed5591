/*
 * Shared Compose TextStyle constants for markup text: bold, italic, link, an 8 sp indent and six
 * bold heading sizes. Callers can merge them with other styles.
 */
package app.norsanor.html_parser.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp

val textStyleBold = TextStyle(fontWeight = FontWeight.Bold)
val textStyleItalic = TextStyle(fontStyle = FontStyle.Italic)
/**
 * The link colour is a fixed blue with an underline; it does not come from a theme.
 */
val textStyleHyperLink = TextStyle(color = Color.Blue, textDecoration = TextDecoration.Underline)
/**
 * The indent is set for both the first line and the rest, so wrapped lines stay aligned with the
 * first.
 */
val textStyleIndent8 = TextStyle(textIndent = TextIndent(firstLine = 8.sp, restLine = 8.sp))

/**
 * The headings differ only in size: 32, 24, 20, 18, 16 and 14 sp, all bold.
 */
val textStyleH1 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold)
val textStyleH2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
val textStyleH3 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
val textStyleH4 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
val textStyleH5 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
val textStyleH6 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
