/*
 * Holds a reusable row-scoped composable lambda that renders VersionInfo.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val `lambda-1`: @Composable (RowScope.() -> Unit) = { VersionInfo() }
