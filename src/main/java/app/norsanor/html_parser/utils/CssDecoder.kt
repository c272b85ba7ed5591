/*
 * Turns an inline CSS declaration list such as "color: #ff0000; font-weight: bold" into one
 * Compose TextStyle. Each declaration is read on its own into a TextStyle that sets a single
 * attribute, and these are merged from left to right. parseCssStyle keeps no state between calls.
 */
package app.norsanor.html_parser.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Turns an inline style attribute into a TextStyle.
 */
object CssDecoder {

    /**
     * Reads color, font-size (px or pt, taken as sp), font-weight, font-style, text-align and
     * text-decoration; other declarations and unreadable values are skipped. Null when nothing
     * was read.
     */
    fun parseCssStyle(css: String): TextStyle? {
        // Stays null until some declaration is read; that is how input with nothing readable ends
        // up returning null.
        var style: TextStyle? = null
        // A trailing ";" or an empty string yields a blank declaration, which matches no property
        // and is skipped.
        css.split(";").forEach { declaration ->
            val value = declaration.substringAfter(":", "").trim().lowercase()
            // Names and values are trimmed and lowercased, so "Color: RED" reads as "color: red".
            // A declaration without ":" gets an empty value and fails every value check.
            val declared = when (declaration.substringBefore(":").trim().lowercase()) {
                "color" -> runCatching { Color(android.graphics.Color.parseColor(value)) }.getOrNull()
                    ?.let { TextStyle(color = it) }

                "font-size" -> value.removeSuffix("px").removeSuffix("pt").trim().toFloatOrNull()
                    ?.let { TextStyle(fontSize = it.sp) }

                "font-weight" -> when (value) {
                    "bold", "bolder" -> FontWeight.Bold
                    "normal", "lighter" -> FontWeight.Normal
                    else -> value.toIntOrNull()?.takeIf { it in 1..1000 }?.let { FontWeight(it) }
                }?.let { TextStyle(fontWeight = it) }

                "font-style" -> when (value) {
                    "italic", "oblique" -> TextStyle(fontStyle = FontStyle.Italic)
                    "normal" -> TextStyle(fontStyle = FontStyle.Normal)
                    else -> null
                }

                "text-align" -> when (value) {
                    "left", "start" -> TextAlign.Start
                    "right", "end" -> TextAlign.End
                    "center" -> TextAlign.Center
                    "justify" -> TextAlign.Justify
                    else -> null
                }?.let { TextStyle(textAlign = it) }

                "text-decoration", "text-decoration-line" -> when {
                    "underline" in value -> TextDecoration.Underline
                    "line-through" in value -> TextDecoration.LineThrough
                    // Branches are tried in order, so "underline line-through" yields only
                    // Underline, and "none" must be the whole value.
                    value == "none" -> TextDecoration.None
                    else -> null
                }?.let { TextStyle(textDecoration = it) }

                else -> null
            }
            // Later declarations win on the attributes they set. "color: red; color: blue" ends
            // blue, while "color: red; font-weight: bold" keeps both.
            if (declared != null) style = style?.merge(declared) ?: declared
        }
        // For example, "margin: 0" or "" returns null.
        return style
    }
}
