package app.norsanor.headlockvintageclothingltd.presentation.welcome.qr_scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared label lambda for the settings button, created once and reused.
 */
internal object `ComposableSingletons$RequestPermissionKt` {
    // Content of the button that opens the app settings
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("Go to settings")
    }
}
