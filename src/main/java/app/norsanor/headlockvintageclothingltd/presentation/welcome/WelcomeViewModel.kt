/*
 * Turns a scanned QR string into a client ID, saves it through the data store and sets openStore
 * so the screen can move on. Error texts go to a message manager, and the init block copies its
 * flow into the screen state. A message then stays in state.message until clearMessage is called
 * with its id.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    private val _state = MutableStateFlow(WelcomeScreenState())
    val state: StateFlow<WelcomeScreenState> = _state.asStateFlow()

    private val _uiMessageManager = UiMessageManager()

    init {
        viewModelScope.launch(context = defaultDispatcher) {
            // collectLatest keeps only the newest message in the state, so each emission replaces
            // the one shown before.
            _uiMessageManager.message.collectLatest { appMessage ->
                _state.update { currentState ->
                    currentState.copy(message = appMessage)
                }
            }
        }
    }

    /**
     * Parses the QR code to extract the client ID.
     */
    fun parseQRCode(qrCode: String): String? {
        val uri = Uri.parse(qrCode)
        // The isHierarchical check comes first because getQueryParameter throws on opaque URIs
        // such as "mailto:a@b".
        if (uri.isHierarchical && uri != null) {
            val clientId = getClientId(uri)
            // A key present with no value, as in "?client_id=", yields "" and reports the
            // no-client-id message.
            if (clientId != null && clientId.isNotEmpty()) {
                return clientId
            } else {
                emitErrorMessage(resourceProvider.getString(app.norsanor.resources.R.string.no_client_id_in_qr))
            }
        } else {
            emitErrorMessage(resourceProvider.getString(app.norsanor.resources.R.string.invalid_qr))
        }
        return null
    }

    /**
     * Saves the client ID to Datastore and trigger navigation to the store homescreen
     */
    fun saveClientIdAndLaunchStore(clientId: String) {
        // openStore is set only after setClientId returns, so the screen moves on once the ID has
        // been stored.
        viewModelScope.launch(context = defaultDispatcher) {
            dataStoreManager.setClientId(clientId)
            _state.update { currentState ->
                currentState.copy(openStore = true)
            }
        }
    }

    /**
     * Extracts the client ID from the QR code query parameters.
     */
    private fun getClientId(uri: Uri): String? {
        // Keys are tried in this order and the first one present wins: "?store=a&client_id=b"
        // yields "b".
        val keys = listOf("item_id", "client_id", "store")
        val clientId = keys.firstNotNullOfOrNull { key ->
            uri.getQueryParameter(key)
        }
        return clientId
    }

    private fun emitErrorMessage(message: String) {
        // The emission runs in a coroutine, so parseQRCode returns null before the message reaches
        // the state.
        viewModelScope.launch(context = defaultDispatcher) {
            _uiMessageManager.emitMessage(UiMessage(message))
        }
    }

    /**
     * The id selects which emitted message is removed.
     */
    fun clearMessage(id: Long) {
        viewModelScope.launch(context = defaultDispatcher) {
            _uiMessageManager.clearMessage(id)
        }
    }
}
