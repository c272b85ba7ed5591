/*
 * Shows an indeterminate spinner, with an optional caption under it, centred within whatever
 * bounds the caller's modifier sets.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A spinner centred in the space the modifier gives it, with an optional message below.
 */
@Composable
fun CircularProgress(
    modifier: Modifier = Modifier,
    loadingMessage: String? = null
) {
    // Centring happens only inside the size that the modifier gives; with no size set, the Box
    // just wraps the column.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
            // A null message adds nothing, while any non-null string adds the padded Text.
            loadingMessage?.let {
                Text(text = it, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
