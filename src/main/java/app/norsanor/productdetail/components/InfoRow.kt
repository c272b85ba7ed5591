/*
 * Draws a full-width tappable row with a title on the left and a trailing icon on the right, both
 * in the theme's accent color. A tap anywhere on the row calls onClick, and showLink picks a link
 * icon instead of an arrow.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowRight
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.theme.NorsaNorTheme

@Composable
fun InfoRow(
    title: String,
    modifier: Modifier = Modifier,
    showLink: Boolean = false,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the touch area also covers the 16dp horizontal padding;
    // the "Info" test tag lets UI tests find the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .testTag("Info"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no padding, so this text's vertical padding sets the row's height.
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 16.dp),
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp),
            color = NorsaNorTheme.colors.accentColor
        )
        // Both icons have a null contentDescription, so screen readers announce only the title.
        if(showLink) {
            Icon(imageVector = Icons.Outlined.Link, contentDescription = null, tint = NorsaNorTheme.colors.accentColor)
        } else {
            Icon(imageVector = Icons.Outlined.ArrowRight, contentDescription = null, tint = NorsaNorTheme.colors.accentColor)
        }
    }
}
