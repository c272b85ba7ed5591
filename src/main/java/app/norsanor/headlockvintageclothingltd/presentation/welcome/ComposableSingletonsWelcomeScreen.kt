/*
 * Holds one reusable composable lambda that draws the outlined Info icon in white, with "Demo
 * stores" as its accessibility content description.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsWelcomeScreenKt {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Outlined.Info, "Demo stores", tint = Color.White)
    }
}
