/*
 * Shows a centred two-line message, a bold title in the theme's title colour above a smaller grey
 * subtitle, with a fixed gap between them. It keeps no state, and the caller's modifier sets the
 * size and placement of the whole block.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme

@Composable
fun PlaceholderView(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    // Centring only works inside the space the modifier gives the column; with no size set, the
    // column wraps its two texts.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = NorsaNorTheme.colors.titleTextColour,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = subtitle,
            style = MaterialTheme.typography.labelSmall,
            color = Color.Gray,
            textAlign = TextAlign.Center
        )
    }
}
