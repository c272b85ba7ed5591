/*
 * Holds a composable lambda as a single val inside an object, so every caller shares one lambda
 * instance.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome.qr_scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Because padding comes before background in the modifier chain, the 45dp box keeps an 8dp
 * transparent margin, and the white circle fills only the inner 29dp (45 − 2 × 8).
 */
internal object `ComposableSingletons$QrScanScreenKt` {
    // Close icon on a round white background
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(Icons.Filled.Cancel, "close icon", Modifier.size(45.dp).padding(8.dp).background(Color.White, RoundedCornerShape(100)), Color.Gray)
    }
}
