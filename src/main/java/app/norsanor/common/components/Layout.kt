package app.norsanor.common.components

import androidx.compose.ui.unit.dp

/**
 * Layout measures shared by the screens.
 */
object Layout {
    val bodyMaxWidth = 840.dp
    val gutter = 16.dp
}
