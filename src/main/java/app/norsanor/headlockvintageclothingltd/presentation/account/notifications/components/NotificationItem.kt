/*
 * Renders one notification as a full-width clickable row. A 64 dp thumbnail sits at the start only
 * when the image string has visible characters, and the bold title and grey description sit beside
 * it in a column. Without a picture the text starts flush at the start edge.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.notifications.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.CustomImage
import app.norsanor.domain.model.local.Notification

/**
 * One stored notification: its picture, when the push had one, then its title and text.
 */
@Composable
fun NotificationItem(
    notification: Notification,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the 16 dp top gap is inside the tap area
    // too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isNotBlank also rejects strings made only of spaces, so such a value draws neither the
        // image nor the 12 dp spacer after it.
        if (notification.image.isNotBlank()) {
            CustomImage(
                imageUrl = notification.image,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                shape = RoundedCornerShape(8.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        Column {
            Text(
                text = notification.title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = notification.description,
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Gray
            )
        }
    }
}
