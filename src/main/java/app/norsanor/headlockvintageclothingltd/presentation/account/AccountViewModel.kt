/*
 * Holds account screen state for the UI. getCustomerDetails fetches the customer on the IO
 * dispatcher and writes it into the state flow, and the loading counter it hands to that fetch
 * backs the loading flow. Sign-in status follows whether the stored token is non-null, and signOut
 * delegates to the data store manager.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.customer.GetCustomerDetails
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val getCustomerDetails: GetCustomerDetails,
    private val dataStoreManager: DataStoreManager,
    val norsaNorCore: NorsaNorCoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _state = MutableStateFlow(AccountState())
    val state = _state.asStateFlow()

    private val _loading = ObservableLoadingCounter()
    /**
     * Shared only while collected, and kept active for 5 seconds after the last collector leaves
     * so a brief gap such as a rotation doesn't restart it; reads false until the counter emits.
     */
    val loading: StateFlow<Boolean> = _loading.observable.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5.seconds),
        false
    )

    /**
     * Started eagerly so the value is kept current even with no collector; it reads false until
     * the token flow first emits.
     */
    val isUserSignedIn = dataStoreManager.getToken()
        .map { it != null }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    fun getCustomerDetails() {
        viewModelScope.launch(ioDispatcher) {
            // _loading is handed to the interactor; nothing else in this class touches it.
            val customer = getCustomerDetails.invoke(_loading, null)
            // update swaps the value atomically, and copy keeps every other state field unchanged.
            _state.update {
                it.copy(
                    customer = customer
                )
            }
        }
    }

    fun signOut() {
        viewModelScope.launch(ioDispatcher) {
            dataStoreManager.signOut()
        }
    }
}
