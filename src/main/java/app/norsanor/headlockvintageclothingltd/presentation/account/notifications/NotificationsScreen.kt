/*
 * Shows the user's notifications as a scrollable list, with a top bar action that deletes them all
 * and a placeholder when there are none. NotificationsScreen reads state from the view model and
 * hands the list to NotificationsList, which draws each entry. A tap travels back up through
 * onNotificationClick, which first reports analytics and then picks the collection or product
 * callback from the notification's content type.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.notifications

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.PlaceholderView
import app.norsanor.domain.model.local.Notification
import app.norsanor.headlockvintageclothingltd.presentation.account.notifications.components.NotificationItem
import app.norsanor.headlockvintageclothingltd.presentation.components.NavigateBackWithActionAppBar
import app.norsanor.resources.R

@Composable
fun NotificationsScreen(
    navigateUp: () -> Unit,
    showCollection: (collectionId: String, collectionTitle: String) -> Unit,
    showProduct: (productId: String) -> Unit,
    modifier: Modifier = Modifier,
    model: NotificationViewModel = hiltViewModel()
) {
    // Recomposes whenever the view model emits new state, and collection pauses while the
    // lifecycle is below STARTED.
    val state by model.state.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            NavigateBackWithActionAppBar(
                title = stringResource(R.string.notifications),
                onBackActionClick = navigateUp,
                icon = Icons.Default.Delete,
                iconDescription = stringResource(R.string.delete),
                onActionClick = model::deleteAllNotifications
            )
        },
        content = { contentPadding ->
            if (state.notifications.isEmpty()) {
                // An empty list shows this placeholder instead of the list, and contentPadding
                // keeps it clear of the top bar.
                PlaceholderView(
                    title = stringResource(R.string.no_notifications),
                    subtitle = stringResource(R.string.you_havent_received_any_notifications_received_yet),
                    modifier = Modifier
                        .padding(contentPadding)
                        .fillMaxSize(),
                )
            } else {
                // Analytics are sent on every tap, before routing, so a content type other than
                // "collection" or "product" is still reported even though it navigates nowhere.
                NotificationsList(
                    notifications = state.notifications,
                    onNotificationClick = { notification ->
                        model.sendAnalytics(notification)
                        when (notification.contentType) {
                            "collection" -> {
                                // The notification's own title is passed on as the collection
                                // title, alongside itemId as the collection id.
                                showCollection(notification.itemId, notification.title)
                            }

                            "product" -> {
                                showProduct(notification.itemId)
                            }

                            else -> {}
                        }
                    },
                    modifier = Modifier
                        .padding(contentPadding)
                )
            }
        }
    )
}

/**
 * Stateless list that holds no selection itself and forwards every tap to its caller.
 */
@Composable
fun NotificationsList(
    notifications: List<Notification>,
    onNotificationClick: (Notification) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.padding(8.dp)
    ) {
        // Items are created by count and looked up by index with no stable key, so Compose tracks
        // rows by position.
        items(notifications.size) { index ->
            val notification = notifications[index]

            NotificationItem(
                notification = notification,
                onClick = { onNotificationClick(notification) }
            )

            // A divider follows every item, the last one included.
            Divider(
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}
