/*
 * Models the output of an HTML parser as a closed set of node types for a Compose UI to render. A
 * Paragraph holds mixed child nodes and, when asked, merges each run of consecutive TextElement
 * values into one AnnotatedTextElement built with AnnotatedString.Builder. Linked text in that run
 * gets a "URL" string annotation. Other child nodes pass through in their original order.
 * ListElement adds bullet or numeric markers to its items only when they are read.
 */
package app.norsanor.html_parser.models

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

sealed class ParsedHTML {
    data class AnnotatedTextElement(val annotatedString: AnnotatedString) : ParsedHTML()
    data class BlockQuoteElement(val text: String) : ParsedHTML()
    data class ImageElement(val url: String, val link: String? = null) : ParsedHTML()

    data class ListElement(
        private val list: List<String>,
        private val type: ListType = ListType.UNORDERED,
        val style: TextStyle = TextStyle()
    ) : ParsedHTML() {
        enum class ListType { ORDERED, UNORDERED }

        /**
         * Returns a list of strings with appropriate markers (bullets or numbers)
         * based on the list type.
         */
        fun getAnnotatedList(): List<String> {
            return when (type) {
                ListType.UNORDERED -> list.map { "\u2022 $it" }
                // Numbering is 1-based, so items "a" and "b" become "1. a" and "2. b".
                ListType.ORDERED -> list.mapIndexed { index, item -> "${index + 1}. $item" }
            }
        }
    }

    data class Paragraph(private val elements: List<ParsedHTML>) : ParsedHTML() {
        /**
         * Merges consecutive text elements into annotated strings, keeping
         * all other elements as they are.
         */
        fun getElements(): List<ParsedHTML> {
            val result = mutableListOf<ParsedHTML>()
            var currentBuilder = AnnotatedString.Builder()
            var paragraphStyle: ParagraphStyle? = null

            elements.forEach { element ->
                when (element) {
                    is TextElement -> {
                        val style = element.style
                        // Only the first TextElement sets alignment and line height, and every
                        // merged run in this paragraph reuses them.
                        if (paragraphStyle == null) {
                            paragraphStyle = ParagraphStyle(
                                textAlign = style.textAlign,
                                lineHeight = style.lineHeight,
                            )
                        }

                        // An empty builder means a new run is starting, either at the beginning or
                        // after a non-text element, so the paragraph style is pushed first and
                        // covers the whole run.
                        if (currentBuilder.length == 0) {
                            currentBuilder.pushStyle(paragraphStyle!!)
                        }

                        currentBuilder.pushStyle(
                            SpanStyle(
                                color = style.color,
                                fontWeight = style.fontWeight,
                                fontStyle = style.fontStyle,
                                textDecoration = style.textDecoration,
                            )
                        ).run {
                            when {
                                element.link != null -> {
                                    // The annotation covers exactly the appended link text, and
                                    // the following pop closes it before the span style is closed.
                                    currentBuilder.pushStringAnnotation(
                                        tag = "URL",
                                        annotation = element.link
                                    )
                                    currentBuilder.append(element.text)
                                    currentBuilder.pop()
                                }

                                else -> currentBuilder.append(element.text)
                            }
                            // Here this is the index returned by pushStyle, and pop(index) closes
                            // that span style together with anything pushed after it.
                            currentBuilder.pop(this)
                        }
                    }

                    else -> {
                        // Finish current annotated string and start new one for non-text elements
                        val annotatedStringText = currentBuilder.toAnnotatedString()
                        // An empty run adds nothing, so neighbouring non-text elements do not
                        // produce blank text nodes between them.
                        if (annotatedStringText.isNotEmpty()) {
                            result.add(AnnotatedTextElement(annotatedStringText))
                        }
                        currentBuilder = AnnotatedString.Builder()
                        result.add(element)
                    }
                }
            }

            // Add any remaining annotated string
            val annotatedStringText = currentBuilder.toAnnotatedString()
            // Flushes the last run of text, which has no following non-text element to trigger the
            // flush.
            if (annotatedStringText.isNotEmpty()) {
                result.add(AnnotatedTextElement(annotatedStringText))
            }

            return result
        }
    }

    data class TextElement(
        val text: String,
        val style: TextStyle = TextStyle(),
        val link: String? = null
    ) : ParsedHTML()

    data class HTMLElement(val html: String) : ParsedHTML()

    data object HorizontalDivider : ParsedHTML()

    data class TableElement(val rows: List<Row>) : ParsedHTML()
}
