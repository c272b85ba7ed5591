/*
 * Draws the shop screen's header: a full-width surface in the theme's navigation colours, holding
 * a bold title and a search field below it. The field reads and writes its query text and focus
 * flag through the caller's SearchState. Only the search action is passed up, through
 * onSearchClicked.
 */
package app.norsanor.shop.components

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.resources.R

@Composable
fun ShopScreenTopBar(
    searchState: SearchState,
    onSearchClicked: (query: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = NorsaNorTheme.colors.navigationBackground,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {

        // Padding sits on the Column inside the Surface, so the background reaches the edges while
        // the content is inset by 16dp.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(R.string.shop),
                color = NorsaNorTheme.colors.navigationTitleText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )

            SearchTextField(
                value = searchState.query,
                onValueChange = { searchState.query = it },
                onCloseClicked = { searchState.focused = false },
                onSearchClicked = { onSearchClicked(it) },
                onSearchFocusChange = { searchState.focused = it },
                hint = stringResource(R.string.search),
                searchFocus = searchState.focused,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .semantics {
                        testTag = "shop_searchBar"
                        // With this false, the tag is visible only to Compose UI tests and is not
                        // exposed to UI Automator as a resource id.
                        testTagsAsResourceId = false
                    },
            )
        }
    }
}
