/*
 * Holds the home screen's state for the current client. refresh() marks the state as loading, then
 * starts two coroutines on the IO dispatcher. Each reads the stored client id, fetches either the
 * homepage or the design from the repository, and merges the result into one StateFlow. Offline
 * status and cart count are separate StateFlows that stay active while the UI collects them.
 * savePlayerId() stores the push player id when one is returned.
 */
package app.norsanor.homepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.NetworkMonitor
import app.norsanor.domain.repository.OneSignalManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    networkMonitor: NetworkMonitor,
    val norsaNorCore: NorsaNorCoreManager,
    private val clientRepository: ClientRepository,
    private val dataStoreManager: DataStoreManager,
    private val oneSignalManager: OneSignalManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Each write goes through update with copy, so the two fetch coroutines change only their own
     * fields and don't overwrite each other's results.
     */
    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()

    /**
     * Flips online to offline and starts as false until the monitor emits. The upstream stays
     * active for 5 seconds after the last collector leaves.
     */
    val isOffline = networkMonitor.isOnline()
        .map(Boolean::not)
        .stateIn(
            scope = viewModelScope,
            initialValue = false,
            started = WhileSubscribed(5_000)
        )

    val cartTotalItems = dataStoreManager.cartCount
        .stateIn(
            scope = viewModelScope,
            started = WhileSubscribed(5.seconds.inWholeMilliseconds),
            initialValue = 0
        )

    fun refresh() {
        // Clearing error here means a past failure is not shown while the new fetches run.
        _state.update { it.copy(isLoading = true, isRefreshing = true, error = null) }
        getHomepage()
        getDesign()
    }


    private fun getHomepage() {
        viewModelScope.launch(ioDispatcher) {
            // first() takes the currently stored id once and then stops collecting.
            val clientId = dataStoreManager.clientId.first()
            when (val response = clientRepository.getHomepage(clientId)) {
                is Resource.Error -> _state.update {
                    it.copy(error = response.message, isLoading = false, isRefreshing = false)
                }
                is Resource.Success -> {
                    _state.update {
                        // This success branch leaves isRefreshing unchanged, so only the design
                        // result or an error ends the refresh. isLoading becomes false as soon as
                        // either fetch completes.
                        it.copy(homepage = response.data, isLoading = false)
                    }
                }
            }
        }
    }



    private fun getDesign() {
        viewModelScope.launch(ioDispatcher) {
            val clientId = dataStoreManager.clientId.first()
            when (val response = clientRepository.getDesign(clientId)) {
                is Resource.Error -> _state.update {
                    it.copy(error = response.message, isLoading = false, isRefreshing = false)
                }
                is Resource.Success -> {
                    _state.update {
                        it.copy(design = response.data, isLoading = false, isRefreshing = false)
                    }
                }
            }
        }
    }

    fun savePlayerId() {
            viewModelScope.launch(ioDispatcher) {
                val playerId  = oneSignalManager.getPlayerId()
                // A null id is skipped, so any previously stored id is kept.
                if (playerId != null)
                    dataStoreManager.setOneSignalPlayerId(playerId)
            }

    }
}
