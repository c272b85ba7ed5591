/*
 * Defines a reusable composable that draws the filled clear glyph, tinted with the theme's
 * navigation title color and announced as "Clear" to accessibility services.
 */
package app.norsanor.shop.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import app.norsanor.common.theme.NorsaNorTheme

val SearchClearIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Clear",
        tint = NorsaNorTheme.colors.navigationTitleText
    )
}
