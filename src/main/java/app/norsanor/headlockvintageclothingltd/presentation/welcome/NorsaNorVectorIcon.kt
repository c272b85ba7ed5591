/*
 * Loads the vector from iconResource and shows it as a decorative icon that screen readers skip.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/**
 * Draws a vector drawable in its own colours, untinted.
 */
@Composable
fun NorsaNorVectorIcon(iconResource: Int, modifier: Modifier = Modifier) {
    // contentDescription is null, so this icon must not be the only label of a control.
    Icon(
        imageVector = ImageVector.vectorResource(iconResource),
        contentDescription = null,
        modifier = modifier,
        tint = Color.Unspecified
    )
}
