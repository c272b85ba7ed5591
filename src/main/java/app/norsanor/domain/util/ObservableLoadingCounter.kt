package app.norsanor.domain.util

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Counts running jobs; [observable] is true while at least one loader is added and not removed.
 */
class ObservableLoadingCounter {
    private val count = AtomicInteger()
    private val loading = MutableStateFlow(false)

    val observable: StateFlow<Boolean> = loading.asStateFlow()

    fun addLoader() {
        loading.value = count.incrementAndGet() > 0
    }

    fun removeLoader() {
        loading.value = count.decrementAndGet() > 0
    }
}
