package app.norsanor.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme

/**
 * A custom icon button with a specified icon, click action, shape, and optional parameters.
 *
 * This composable creates a customizable icon button with the given icon, click action, shape, and optional parameters.
 * The button is clickable and adjusts its size based on the 'large' parameter. It also handles applying a background color
 * and content color based on the provided or default values from the application's theme.
 *
 * @param icon The vector image representing the icon.
 * @param onClick Callback triggered when the button is clicked.
 * @param shape The shape of the button container.
 * @param modifier The [Modifier] for styling and layout adjustments.
 * @param backgroundColor The background color of the button. Default is [NorsaNorTheme.colors.navigationBackground].
 * @param contentColor The color of the icon. Default is [NorsaNorTheme.colors.navigationTitleText].
 * @param large If `true`, the button size is increased. Default is `false`.
 * @param enabled If `false`, clicks are ignored. Default is `true`.
 */
@Composable
fun CustomIconButton(
    icon: ImageVector,
    onClick: () -> Unit,
    shape: Shape,
    modifier: Modifier = Modifier,
    backgroundColor: Color = NorsaNorTheme.colors.navigationBackground,
    contentColor: Color = NorsaNorTheme.colors.navigationTitleText,
    large: Boolean = false,
    enabled: Boolean = true,
) {
    // The 48 dp icon is the visible button and 72 dp is only the outer box, so `large` enlarges
    // the touch area, not the drawn circle.
    val defaultSize = 48.dp
    val largeSize = 72.dp
    // Clipping before `clickable` keeps the ripple inside `shape`. The icon's own `align(Center)`
    // overrides the TopStart default.
    Box(
        modifier = modifier
            .size(if (large) largeSize else defaultSize)
            .clip(shape)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is drawn on the icon, not the box, so a large button shows the same 48 dp
        // shape. The 12 dp padding leaves a 24 dp glyph (48 - 2 × 12).
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(defaultSize)
                .background(backgroundColor, shape)
                .padding(12.dp)
                .align(Alignment.Center),
            tint = contentColor,
        )
    }
}
