/*
 * Draws a single-line outlined search field whose text and focus state belong to the caller. Text
 * edits go out through onValueChange and focus changes through onSearchFocusChange, and the caller
 * passes searchFocus back in to show or hide the close button. A search runs from either the
 * leading icon or the keyboard's Search action, and only when the text is not empty.
 * rememberSearchState builds a SearchState from initial values once and keeps it across
 * recompositions.
 */
package app.norsanor.shop.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.CollectionItem

@Composable
fun SearchTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onCloseClicked: () -> Unit,
    onSearchClicked: (String) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    hint: String,
    searchFocus: Boolean,
    modifier: Modifier = Modifier,
) {
    // Nullable, so the keyboard-hide call below is skipped when no text input service is present.
    val keyboard = LocalTextInputService.current
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }

    val cursorColor = NorsaNorTheme.colors.navigationTitleText

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .onFocusChanged {
                // Runs on every focus change. The caller is expected to store this value and pass
                // it back as searchFocus, which controls the close button's visibility.
                onSearchFocusChange(it.isFocused)
                if (!it.isFocused) {
                    // This also runs after the close button clears focus, so closing the search
                    // hides the keyboard without a separate call.
                    keyboard?.hideSoftwareKeyboard()
                }
            }
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            color = NorsaNorTheme.colors.navigationTitleText,
        ),
        placeholder = { Text(text = hint) },
        leadingIcon = {
            IconButton(onClick = {
                if (value.text.isNotEmpty()) {
                    // The check uses isNotEmpty rather than isNotBlank, so a query of "  " is
                    // still sent and only a text of "" is ignored.
                    onSearchClicked(value.text)
                }
            }) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                    tint = if (value.text.isNotEmpty()) {
                        // At full alpha the icon shows the search is usable. It drops to half
                        // alpha when the text is empty, because the click does nothing then.
                        NorsaNorTheme.colors.navigationTitleText
                    } else {
                        NorsaNorTheme.colors.navigationTitleText.copy(alpha = .5f)
                    },
                    modifier = Modifier.semantics {
                        // The tag stays a Compose test tag and is not exposed as a resource id.
                        testTagsAsResourceId = false
                        testTag = "shop_searchBarButton"
                    }
                )
            }
        },
        trailingIcon = {
            AnimatedVisibility(
                visible = searchFocus,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Closing takes two steps. With the text "shoes", the first tap clears it to ""
                // and the second tap closes the search.
                IconButton(onClick = {
                    if (value.text.isNotEmpty()) {
                        // A new TextFieldValue also resets the cursor and selection to position 0,
                        // not just the text.
                        onValueChange(TextFieldValue(""))
                    } else {
                        onCloseClicked()
                        // Clearing focus makes the onFocusChanged handler report false and hide
                        // the keyboard.
                        focusManager.clearFocus()
                    }
                }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        tint = NorsaNorTheme.colors.navigationTitleText
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                if (value.text.isNotEmpty()) {
                    // This uses the same non-empty rule as the leading icon, so both ways of
                    // searching behave the same.
                    onSearchClicked(value.text)
                }
            }
        ),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = cursorColor,
            focusedLabelColor = NorsaNorTheme.colors.navigationTitleText,
            unfocusedLabelColor = NorsaNorTheme.colors.navigationTitleText.copy(alpha = .2f),
            unfocusedPlaceholderColor = NorsaNorTheme.colors.navigationTitleText.copy(alpha = .5f)
        )
    )
}


/**
 * All parameters have defaults, so a call with no arguments yields an empty, unfocused,
 * non-searching state with no results.
 */
@Composable
fun rememberSearchState(
    value: TextFieldValue = TextFieldValue(""),
    searchFocus: Boolean = false,
    isSearching: Boolean = false,
    searchResults: List<CollectionItem> = emptyList()
): SearchState {
    // remember has no keys, so argument values passed on later recompositions are ignored once the
    // state has been created.
    return remember {
        SearchState(
            query = value,
            focused = searchFocus,
            searching = isSearching,
            searchResults = searchResults
        )
    }
}
