/*
 * Backs the notification inbox: state mirrors the repository's stored list, while the two actions
 * run repository and analytics writes on the IO dispatcher inside viewModelScope, so they are
 * cancelled with the view model.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * state keeps collecting for five seconds after the last collector leaves, so a short gap such as
 * a rotation does not restart the read; it starts as an empty NotificationState.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val analytics: AnalyticsRepository,
    private val repository: NotificationRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Follows the stored notifications, so a push received while the inbox is open shows at once.
     */
    val state: StateFlow<NotificationState> = repository.getNotifications()
        .map { NotificationState(notifications = it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), NotificationState())

    /**
     * Returns at once; the delete finishes later on the IO dispatcher.
     */
    fun deleteAllNotifications() {
        viewModelScope.launch(ioDispatcher) {
            repository.deleteAllNotifications()
        }
    }

    /**
     * Returns at once; the event is logged in the background.
     */
    fun sendAnalytics(notification: Notification) {
        viewModelScope.launch(ioDispatcher) {
            analytics.logNotificationEvent(notification)
        }
    }
}
