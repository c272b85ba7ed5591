/*
 * Renders one tappable account-menu row: a caller-supplied leading icon, a title, and a trailing
 * arrow pinned to the right edge. The row handles clicks through the onClick callback passed in.
 * It exposes an optional identifier as a semantics test tag so tests can find the row.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.norsanor.common.theme.NorsaNorTheme

/**
 * The caller's modifier is applied first, so its size or padding wraps the full-width, padded and
 * clickable chain built below.
 */
@Composable
fun ItemRow(
    title: String,
    leadingIcon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    identifier: String? = null
) {
    // Padding comes before clickable in the chain, so the 12dp margin lies outside the touch
    // target and its ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp)
            .clickable(onClick = onClick)
            .semantics {
                // A null identifier still sets a tag, the empty string.
                this.testTag = identifier.orEmpty()
                // With this flag off, the tag stays a Compose test tag and is not reported as a
                // view resource id.
                testTagsAsResourceId = false
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Every row gets the same accessibility label, whatever icon is passed.
        Icon(
            imageVector = leadingIcon,
            contentDescription = "item icon",
            tint = NorsaNorTheme.colors.titleTextColour
        )

        Spacer(modifier = Modifier.width(20.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(vertical = 16.dp)
        )

        // This spacer is the only weighted child, so it takes all leftover width and pushes the
        // arrow to the end. That leaves no free space for SpaceBetween to hand out.
        Spacer(modifier = Modifier.weight(0.9f))
        // A null description keeps screen readers from announcing the decorative arrow.
        Icon(
            imageVector = Icons.Outlined.ArrowRight,
            contentDescription = null,
            tint = NorsaNorTheme.colors.titleTextColour
        )

    }
}
