/*
 * Gives sub-screens a top bar with a bold single-line title and a back arrow that calls the
 * caller's navigateUp. The bar, title and arrow colours come from NorsaNorTheme.colors rather than
 * the Material colour scheme, so the bar follows the store's design.
 */
package app.norsanor.common.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import app.norsanor.common.theme.NorsaNorTheme

/**
 * A bar with a back arrow and a one-line title in the NorsaNor navigation colours, so it must be
 * called inside NorsaNorTheme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigateBackAppBar(
    title: String,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Long titles end in an ellipsis instead of wrapping, so the bar keeps one line of title. The
    // arrow shares the title colour so that both contrast with the navigation background.
    TopAppBar(
        title = {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = {
            IconButton(onClick = navigateUp) {
                // The auto-mirrored arrow points the other way in right-to-left layouts; with a
                // null contentDescription, the button has no spoken label.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        modifier = modifier,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = NorsaNorTheme.colors.navigationBackground,
            titleContentColor = NorsaNorTheme.colors.navigationTitleText,
            navigationIconContentColor = NorsaNorTheme.colors.navigationTitleText
        ),
    )
}
