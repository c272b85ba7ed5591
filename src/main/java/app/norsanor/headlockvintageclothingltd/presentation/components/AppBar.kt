/*
 * Three Material 3 top app bars, each drawn with the theme's navigation background as the
 * container color and the theme's navigation title color for icons. Two of them show a back arrow
 * that calls onBackActionClick. One of those has a single action button, and the other puts the
 * caller's own composables in the actions row. The third has no back arrow: it is a taller bar
 * with a bold, bottom-aligned title, one action button and an optional test tag on that button's
 * icon. The bars share no state and read NorsaNorTheme.colors each time they are composed.
 */
package app.norsanor.headlockvintageclothingltd.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.theme.NorsaNorTheme

/**
 * The title Text sets no color, max lines or overflow, so it takes the bar's default title content
 * color, unlike the other two bars, which use navigationTitleText.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigateBackWithActionAppBar(
    title: String,
    onBackActionClick: () -> Unit,
    icon: ImageVector,
    iconDescription: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only containerColor is overridden in topAppBarColors, so every other bar color keeps the
    // Material 3 default.
    TopAppBar(
        title = { Text(title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onBackActionClick() },
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = AppBarContentDescription.DESCRIPTION_BACK_ICON,
                        tint = NorsaNorTheme.colors.navigationTitleText,
                    )
                },
            )
        },
        actions = {
            IconButton(
                onClick = onActionClick,
            ) {
                // The caller's iconDescription is the only label that accessibility services get
                // for this button, so it should name the action.
                Icon(
                    imageVector = icon,
                    contentDescription = iconDescription,
                    tint = NorsaNorTheme.colors.navigationTitleText,
                )
            }
        },
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = NorsaNorTheme.colors.navigationBackground,
            ),
    )
}

/**
 * The opt-ins are needed because testTagsAsResourceId, set on the action icon below, and
 * TopAppBar are experimental APIs.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TitleWithActionAppBar(
    title: String,
    icon: ImageVector,
    iconDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTagForIcon: String? = null,
) {
    // The 90 dp height is chained after the caller's modifier, so the bar is taller than the
    // default and the bottom-aligned title column has room.
    TopAppBar(
        title = {
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // maxLines is 1 and no overflow is given, so a long title is clipped with
                // TextOverflow.Clip, the default, instead of ending in an ellipsis.
                Text(
                    text = title,
                    color = NorsaNorTheme.colors.navigationTitleText,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
        },
        modifier = modifier.height(90.dp),
        actions = {
            IconButton(onClick = onClick) {
                // The semantics block is applied even when no tag is passed, so the icon always
                // carries a testTag property.
                Icon(
                    imageVector = icon,
                    contentDescription = iconDescription,
                    modifier =
                        Modifier.semantics {
                            // testTag needs a non-null String, so a null testTagForIcon is
                            // replaced by the elvis fallback.
                            testTag = testTagForIcon ?: ""
                            // With this set to false, the tag can be found by Compose UI tests but
                            // is not exposed as a view resource id for tools that look up elements
                            // by resource id.
                            testTagsAsResourceId = false
                        },
                    tint = NorsaNorTheme.colors.navigationTitleText,
                )
            }
        },
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = NorsaNorTheme.colors.navigationBackground,
            ),
    )
}

/**
 * The caller's RowScope actions lambda is passed to TopAppBar unchanged, so the caller decides how
 * many buttons appear and how they are laid out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NavigateBackWithActionsAppBar(
    title: String,
    onBackActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit,
) {
    // The title is fixed at 22 sp on a single line and ends with an ellipsis when it is too long.
    // The back arrow matches the one in NavigateBackWithActionAppBar, so a change to one should be
    // made to both.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = NorsaNorTheme.colors.navigationTitleText,
                fontSize = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onBackActionClick() },
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = AppBarContentDescription.DESCRIPTION_BACK_ICON,
                        tint = NorsaNorTheme.colors.navigationTitleText,
                    )
                },
            )
        },
        actions = actions,
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = NorsaNorTheme.colors.navigationBackground,
            ),
    )
}
