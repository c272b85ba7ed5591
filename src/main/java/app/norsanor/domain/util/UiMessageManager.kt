/*
 * The Mutex keeps emits and clears from several coroutines from interleaving while the list and
 * the flow are updated together.
 */
package app.norsanor.domain.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Queues messages in order; [message] is the oldest one not yet cleared, or null.
 */
class UiMessageManager {
    private val mutex = Mutex()
    private val messages = mutableListOf<UiMessage>()
    private val current = MutableStateFlow<UiMessage?>(null)

    val message: StateFlow<UiMessage?> = current.asStateFlow()

    suspend fun emitMessage(message: UiMessage) = mutex.withLock {
        messages += message
        // Stays on the oldest message, so a new one waits until the shown one is cleared.
        current.value = messages.first()
    }

    suspend fun clearMessage(id: Long) = mutex.withLock {
        messages.removeAll { it.id == id }
        current.value = messages.firstOrNull()
    }
}
