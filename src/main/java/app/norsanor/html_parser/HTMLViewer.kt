/*
 * Turns parsed HTML elements into Compose UI. The string overload parses the html with HTMLParser
 * and lays the results out in a LazyColumn, just as the list overload does. RenderElements picks a
 * composable for each ParsedHTML subtype and recurses into paragraphs. Link taps are stored in
 * per-element state, which then composes OpenURL once. Table draws cells column by column inside a
 * horizontal scroll, and ClickableAnnotatedText maps a tap offset to a URL annotation.
 */
package app.norsanor.html_parser

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.CustomWebView
import app.norsanor.common.components.OpenURL
import app.norsanor.html_parser.models.ParsedHTML
import app.norsanor.html_parser.models.Row

@Composable
fun HTMLViewer(
    html: String,
    modifier: Modifier = Modifier,
) {
    // The parse is keyed on html, so it runs again whenever a different html value is passed.
    val htmlComponents = remember(html) { HTMLParser().parse(html) }

    LazyColumn(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each top-level parsed element becomes one lazy item. The children of a Paragraph are
        // composed together inside their parent's item.
        items(htmlComponents) { element ->
            RenderElements(element)
        }
    }
}

/**
 * Uses the same layout as the string overload but skips parsing, for callers that already hold
 * parsed elements.
 */
@Composable
fun HTMLViewer(
    htmlComponents: List<ParsedHTML>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(htmlComponents) { element ->
            RenderElements(element)
        }
    }
}

@Composable
fun RenderElements(element: ParsedHTML, modifier: Modifier = Modifier) {
    // Both values are remembered per RenderElements call, so each element tracks its own pending
    // link. Click handlers set url before the flag, so the check at the end sees both.
    var showWebView by remember { mutableStateOf(false) }
    var url: String? by remember { mutableStateOf<String?>(null) }
    when (element) {
        is ParsedHTML.TextElement -> {
            Text(
                text = element.text,
                modifier = Modifier.fillMaxWidth().addClickListener(element.link) {
                    url = it
                    showWebView = true
                },
                style = element.style
            )
        }

        is ParsedHTML.AnnotatedTextElement -> {
            ClickableAnnotatedText(
                annotatedString = element.annotatedString,
                onClick = {
                    url = it
                    showWebView = true
                }
            )
        }

        is ParsedHTML.ListElement -> {
            Column(
                modifier = Modifier.padding(start = 8.dp)
            ) {
                element.getAnnotatedList().forEach { item ->
                    Text(
                        text = item,
                        style = element.style
                    )
                }
            }
        }

        is ParsedHTML.ImageElement -> {
            CustomImage(
                element.url,
                null,
                modifier = Modifier.addClickListener(element.link) {
                    url = it
                    showWebView = true
                }
            )
        }

        is ParsedHTML.HorizontalDivider -> {
            HorizontalDivider(
                color = Color.Black
            )
        }

        is ParsedHTML.TableElement -> {
            Table(element.rows)
        }

        is ParsedHTML.BlockQuoteElement -> {
            BlockQuote(text = element.text)
        }

        is ParsedHTML.Paragraph -> {
            // A Paragraph has no container of its own, so its children are placed by whatever
            // layout hosts this call.
            element.getElements().forEach { RenderElements(it) }
        }

        is ParsedHTML.HTMLElement -> {
            CustomWebView(html = element.html)
        }
    }

    // After a click, OpenURL is composed with the stored url. LaunchedEffect(Unit) then clears the
    // flag after that composition, so OpenURL leaves on the next recomposition while url keeps its
    // last value. If url were null, nothing is composed and the flag stays true.
    if (showWebView) {
        url?.let { link ->
            OpenURL(url = link)
            LaunchedEffect(Unit) { showWebView = false }
        }
    }
}

@Composable
fun BlockQuote(text: String, modifier: Modifier = Modifier) {
    // Measuring the height at IntrinsicSize.Max lets the divider stretch to the full height of the
    // text.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(8.dp)
    ) {
        VerticalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            thickness = 2.dp
        )
        Text(
            text = text,
            fontStyle = FontStyle.Italic
        )
    }
}

@Composable
fun Table(rows: List<Row>, modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    // The column count comes from the first row only, and with no rows it is 0, so only the empty
    // border is drawn. For example, if the first row has 3 cells and a later row has 4, that row's
    // fourth cell is never shown. Shorter rows skip their missing cells through getOrNull.
    val columns = rows.firstOrNull()?.items?.size ?: 0

    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .border(width = 0.5.dp, color = Color.Black, shape = RectangleShape)
    ) {
        // The table is built column-major. Each Column measured at IntrinsicSize.Max takes the
        // width of its widest cell, and fillMaxWidth stretches every cell in that column to match.
        repeat(columns) { columnIndex ->
            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                rows.forEach { row ->
                    row.items.getOrNull(columnIndex)?.let { cell ->
                        Text(
                            text = cell.text,
                            modifier = modifier
                                .fillMaxWidth()
                                .border(width = 0.5.dp, color = Color.Black, shape = RectangleShape)
                                .padding(8.dp),
                            fontWeight = if (cell.isHeading) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ClickableAnnotatedText(
    annotatedString: AnnotatedString,
    modifier: Modifier = Modifier,
    onClick: (url: String) -> Unit
) {

    // Keying remember on both inputs rebuilds the lambda only when one of them changes. Querying
    // with start and end both set to the offset returns annotations covering the tapped character.
    // The item of the first "URL" annotation goes to onClick, and taps outside any URL annotation
    // do nothing.
    val onTextClick: (Int) -> Unit = remember(annotatedString, onClick) {
        { offset ->
            annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset)
                .firstOrNull()?.let { annotation ->
                    onClick(annotation.item)
                }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier.fillMaxWidth(),
        onClick = onTextClick
    )
}

/// Extension Function for Modifier
private fun Modifier.addClickListener(link: String?, onClick: (String) -> Unit): Modifier {
    // Chaining the empty Modifier leaves the receiver's chain unchanged when there is no link.
    return this.then(
        if (link != null) {
            Modifier.clickable { onClick(link) }
        } else {
            Modifier
        }
    )
}
