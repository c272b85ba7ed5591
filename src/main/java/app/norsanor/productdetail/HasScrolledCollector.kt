package app.norsanor.productdetail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
private class HasScrolledCollector(private val hasScrolled: MutableState<Boolean>) : FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        // Every emitted value, repeats included, goes to hasScrolled.
        hasScrolled.value = value}
}
