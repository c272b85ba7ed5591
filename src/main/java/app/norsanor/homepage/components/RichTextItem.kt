/*
 * Renders a RichText model as a full-width card with rounded corners, stacking its optional title
 * and message in a column. The model's alignment value sets both where the column places each
 * child and how lines align inside each text, and start is used when TextAlignment gives null.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.RichText

@Composable
fun RichTextItem(
    richText: RichText,
    modifier: Modifier = Modifier
) {
    // Padding comes before fillMaxWidth, so the card fills the width that remains inside the 4dp
    // side margins.
    Surface(
        shape = MaterialTheme.shapes.medium,
        modifier = modifier
            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
            .fillMaxWidth()
    ) {
        // Column alignment places each Text box, while textAlign aligns the lines within a box, so
        // both are set for wrapped text to line up.
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = TextAlignment(richText.alignment)?.alignmentHorizontal ?: Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // A null title draws nothing, so the first text shown still gets 8dp top padding.
            richText.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.titleLarge,
                    color = NorsaNorTheme.colors.titleTextColour,
                    textAlign = TextAlignment(richText.alignment)?.textAlignment
                        ?: TextAlign.Start,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // The message sets no colour, so it uses the surface's default content colour rather
            // than the title colour.
            richText.message?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlignment(richText.alignment)?.textAlignment
                        ?: TextAlign.Start,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }
    }
}
