/*
 * Shows a collection list as an optional heading above a horizontally scrolling row of circular
 * items. A tap on an item is turned into a CollectionNavigation built from that item's id and
 * title, then passed to onClick, so callers receive navigation data rather than the raw item.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.CollectionList

@Composable
fun HorizontalCollectionList(
    collectionsList: CollectionList,
    onClick: (CollectionNavigation) -> Unit,
    modifier: Modifier = Modifier,
    testTagPrefix: String? = null
) {
    // An empty heading leaves out the title Text entirely, so only the row is shown.
    if (collectionsList.heading.isNotEmpty()) {
        Text(
            text = collectionsList.heading,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            color = NorsaNorTheme.colors.titleTextColour,
            style = MaterialTheme.typography.headlineMedium
        )
    }
    LazyRow(modifier = modifier.padding(8.dp)) {
        // The test tag joins the prefix and the index: prefix "home_" at index 2 gives "home_2",
        // while a null prefix gives "null2" because Kotlin's plus on a nullable String writes
        // "null".
        itemsIndexed(collectionsList.collections) { index, collectionItem ->
            CircularCollectionItem(
                collectionItem,
                onClick = {
                    onClick(
                        CollectionNavigation(
                            collectionItem.id,
                            collectionItem.title
                        )
                    )
                },
                testTag = testTagPrefix + index
            )
        }
    }
}
