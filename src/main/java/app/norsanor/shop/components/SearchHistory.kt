/*
 * Renders the recent-searches panel: a header row with a title and a tappable clear label, then
 * one tappable text row per saved search. SearchHistory builds the header and hands the set and
 * item callback down to RecentSearches, so every tap goes back to the caller through
 * onClearClicked or onItemClicked. Neither composable keeps any state of its own.
 */
package app.norsanor.shop.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.resources.R

@Composable
fun SearchHistory(
    recentSearches: Set<String>,
    onClearClicked: () -> Unit,
    onItemClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        // SpaceBetween pushes the title to the start edge and the clear label to the end edge of
        // the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.recent_searches),
                modifier = Modifier.padding(vertical = 8.dp),
                style = TextStyle(
                    color = Color.DarkGray,
                    fontSize = 16.sp
                )
            )

            // Padding comes after clickable, so the padded area is part of the touch target.
            Text(
                text = stringResource(R.string.clear),
                modifier = Modifier
                    .clickable(
                        onClick = onClearClicked
                    )
                    .padding(8.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        RecentSearches(
            searches = recentSearches,
            onItemClicked = onItemClicked
        )
    }
}

@Composable
fun RecentSearches(
    searches: Set<String>,
    onItemClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column {
        // Rows appear in the set's iteration order, and a set never holds the same string twice,
        // so each query shows once. An empty set draws no rows, leaving only the header. Each row
        // fills the width, so a tap anywhere across it passes that row's text to onItemClicked.
        searches.forEach { search ->
            Text(
                text = search,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            onItemClicked(search)
                        }
                    )
                    .fillMaxWidth()
                    .padding(8.dp),
                color = Color.Black,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
