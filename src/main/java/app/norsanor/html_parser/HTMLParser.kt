/*
 * Turns an HTML string into a flat list of ParsedHTML items with jsoup for display. parse walks
 * the body's top-level elements through parseElement, which maps known tags to items and otherwise
 * recurses into child nodes. parseChildNodes carries an inherited text style and link down into
 * inline content, so nested em, strong, a and span stack their styles. Styles merge in a fixed
 * order: inherited style, then inline CSS from the style attribute, and both override the tag's
 * own default style. parseTable builds table rows, and null results are dropped before the list is
 * returned.
 */
package app.norsanor.html_parser

import androidx.compose.ui.text.TextStyle
import app.norsanor.html_parser.models.ParsedHTML
import app.norsanor.html_parser.models.Row
import app.norsanor.html_parser.utils.CssDecoder
import app.norsanor.html_parser.utils.textStyleBold
import app.norsanor.html_parser.utils.textStyleHyperLink
import app.norsanor.html_parser.utils.textStyleItalic
import app.norsanor.html_parser.utils.textStyleIndent8
import app.norsanor.html_parser.utils.textStyleH1
import app.norsanor.html_parser.utils.textStyleH2
import app.norsanor.html_parser.utils.textStyleH3
import app.norsanor.html_parser.utils.textStyleH4
import app.norsanor.html_parser.utils.textStyleH5
import app.norsanor.html_parser.utils.textStyleH6
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

internal class HTMLParser {

    /**
     * Items are gathered as nullable because parseTable can yield null; the filter at the end
     * removes those.
     */
    fun parse(html: String): List<ParsedHTML> {
        val result = mutableListOf<ParsedHTML?>()
        val document: Document = Jsoup.parse(html)
        document.body().children().forEach { element ->
            result.addAll(parseElement(element))
        }
        // Plain text with no tag at all, such as a text metafield, is one text item.
        if (document.body().children().isEmpty() && document.body().hasText()) result.add(ParsedHTML.TextElement(document.body().text()))
        return result.filterNotNull()
    }

    private fun parseElement(
        element: Element,
        additionalTextStyle: TextStyle? = null, link: String? = null
    ): List<ParsedHTML?> {
        val elements = mutableListOf<ParsedHTML?>()

        // The inherited style is the base and inline CSS is merged over it, so a style attribute
        // wins over anything passed in from a parent tag.
        val defaultTextStyle = TextStyle().merge(additionalTextStyle)
        val usedTextStyles = element.attribute("style")?.value?.let {
            defaultTextStyle.merge(CssDecoder.parseCssStyle(it))
        } ?: defaultTextStyle


        // Each listed tag returns at once; any other tag, such as div, falls through to the
        // generic walk at the end.
        when (element.tagName()) {
            "iframe" -> {
                // The iframe is kept as raw outer HTML instead of being split into items.
                elements.add(ParsedHTML.HTMLElement(element.outerHtml()))
                return elements
            }

            "ol", "ul" -> {
                // Each list item becomes the plain text of one direct child; ol items are numbered.
                elements.add(
                    ParsedHTML.ListElement(
                        list = element.children().map { it.text() },
                        type = if (element.tagName() == "ol") ParsedHTML.ListElement.ListType.ORDERED else ParsedHTML.ListElement.ListType.UNORDERED,
                        style = textStyleIndent8.merge(usedTextStyles)
                    )
                )
                return elements
            }

            "hr" -> {
                elements.add(ParsedHTML.HorizontalDivider)
                return elements
            }

            "img" -> {
                // The link is only set when the image sits inside an a tag reached through
                // parseChildNodes.
                elements.add(ParsedHTML.ImageElement(element.attr("src"), link))
                return elements
            }

            "blockquote" -> {
                elements.add(ParsedHTML.BlockQuoteElement(element.text()))
                return elements
            }

            "em" -> {
                // Inherited and inline styles merge over italic, so an explicit style attribute
                // can override it.
                elements.addAll(
                    parseChildNodes(
                        element = element,
                        textStyle = textStyleItalic.merge(usedTextStyles),
                        link = link
                    )
                )
                return elements
            }

            "strong" -> {
                elements.addAll(
                    parseChildNodes(
                        element = element,
                        textStyle = textStyleBold.merge(usedTextStyles),
                        link = link
                    )
                )
                return elements
            }

            "a" -> {
                // The anchor's href replaces any inherited link for all of its descendants.
                elements.addAll(
                    parseChildNodes(
                        element = element,
                        textStyle = textStyleHyperLink.merge(usedTextStyles),
                        link = element.attr("href")
                    )
                )
                return elements
            }

            "table" -> {
                elements.add(parseTable(element))
                return elements
            }

            "p" -> {
                // Unlike span, em and strong, whose items are spliced into the parent's list, a
                // paragraph's inline items are grouped into one Paragraph.
                elements.add(
                    ParsedHTML.Paragraph(
                        elements = parseChildNodes(
                            element, textStyle = usedTextStyles, link = link
                        )
                    )
                )
                return elements
            }

            "span" -> {
                elements.addAll(
                    parseChildNodes(
                        element, usedTextStyles, link
                    )
                )
                return elements
            }

            "h1" -> {
                // Headings keep only their plain text, so nested links and inline tags inside them
                // are lost.
                elements.add(
                    ParsedHTML.TextElement(
                        text = element.text(), style = textStyleH1.merge(usedTextStyles)
                    )
                )
                return elements
            }

            "h2" -> {
                elements.add(
                    ParsedHTML.TextElement(
                        text = element.text(), style = textStyleH2.merge(usedTextStyles)
                    )
                )
                return elements
            }

            "h3" -> {
                elements.add(
                    ParsedHTML.TextElement(
                        text = element.text(), style = textStyleH3.merge(usedTextStyles)
                    )
                )
                return elements
            }

            "h4" -> {
                elements.add(
                    ParsedHTML.TextElement(
                        text = element.text(), style = textStyleH4.merge(usedTextStyles)
                    )
                )
                return elements
            }

            "h5" -> {
                elements.add(
                    ParsedHTML.TextElement(
                        text = element.text(), style = textStyleH5.merge(usedTextStyles)
                    )
                )
                return elements
            }

            "h6" -> {
                elements.add(
                    ParsedHTML.TextElement(
                        text = element.text(), style = textStyleH6.merge(usedTextStyles)
                    )
                )
                return elements
            }
        }

        // In this generic walk, blank text nodes are skipped and text gets no style or link, and
        // child elements are parsed without the inherited style or link.
        element.childNodes().forEach { subNode ->
            when (subNode) {
                is TextNode -> if (!subNode.isBlank) elements.add(ParsedHTML.TextElement(subNode.text()))
                is Element -> elements.addAll(parseElement(subNode))
            }
        }
        return elements
    }

    /**
     * Every direct text node becomes a styled TextElement carrying the link; child elements
     * recurse with the same style and link.
     */
    private fun parseChildNodes(
        element: Element,
        textStyle: TextStyle? = null, link: String? = null
    ): List<ParsedHTML> {

        val elements = mutableListOf<ParsedHTML?>()
        element.childNodes().forEach { childNode ->
            when (childNode) {
                is TextNode -> {
                    // Whitespace-only text nodes are kept here, unlike in the generic walk, so
                    // spaces between inline tags survive.
                    elements.add(
                        ParsedHTML.TextElement(
                            childNode.text(),
                            TextStyle().merge(textStyle),
                            link = link
                        )
                    )
                }

                is Element -> {
                    elements.addAll(parseElement(childNode, textStyle, link))
                }
            }
        }
        return elements.filterNotNull()
    }

    /**
     * Returns null for a table with no child elements, which parse then filters out.
     */
    private fun parseTable(htmlTable: Element): ParsedHTML? {
        // Jsoup puts rows inside a tbody or thead, so the rows of every child section of the
        // table are read in order.
        htmlTable.firstElementChild() ?: return null

        // Only one level of sections is opened: for
        // <table><tbody><tr><td>1</td></tr></tbody></table>, tbody's children give one row; tr
        // elements that are direct table children are not included.
        val rows = htmlTable.children().flatMap { it.children() }.filter { it.tagName() == "tr" }.map { row ->
            val rowElements = mutableListOf<Row.RowItem>()
            // Cells other than th and td are ignored, and each cell keeps only its plain text.
            row.children().forEach { cell ->
                when (cell.tagName()) {
                    "th" -> rowElements.add(
                        Row.RowItem(
                            text = cell.text(),
                            isHeading = true
                        )
                    )

                    "td" -> rowElements.add(
                        Row.RowItem(
                            text = cell.text(),
                            isHeading = false
                        )
                    )
                }
            }
            Row(rowElements)
        }

        return ParsedHTML.TableElement(rows)
    }
}
