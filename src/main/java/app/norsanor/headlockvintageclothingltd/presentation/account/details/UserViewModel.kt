/*
 * Holds the editable account-details form for the signed-in customer and drives loading, saving
 * and deleting it. On creation it loads the customer on the IO dispatcher and records the loaded
 * names as a baseline. Edit events copy values into the state flow. Submit calls the update only
 * when both names validate and differ from that baseline. Delete encodes the customer id, calls
 * the repository, and either shows an error dialog or signs out and flags the account as deleted.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.details

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.customer.GetCustomerDetails
import app.norsanor.domain.interactor.customer.UpdateCustomerDetails
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.headlockvintageclothingltd.domain.ValidateName
import app.norsanor.resources.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.UnsupportedEncodingException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UserViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val validateName: ValidateName,
    private val repository: AccountRepository,
    private val updateCustomerDetails: UpdateCustomerDetails,
    private val dataStoreManager: DataStoreManager,
    private val getCustomerDetails: GetCustomerDetails,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Baseline that hasUnsavedChanges compares against; it is set after a load and after a
     * successful update, so resubmitting unchanged names sends nothing.
     */
    private var initialFirstName = ""
    private var initialLastName = ""

    private val _state = MutableStateFlow(UserState())
    val state = _state.asStateFlow()

    init {
        // Runs once per ViewModel and asynchronously, so names typed before the load finishes are
        // overwritten by the loaded values.
        getCustomer()
    }

    fun onEvent(event: UserUpdateEvent) {
        when(event) {
            is UserUpdateEvent.EmailChanged -> _state.update { it.copy(email = event.email) }
            is UserUpdateEvent.FirstNameChanged -> _state.update { it.copy(firstName = event.firstName) }
            is UserUpdateEvent.LastNameChanged -> _state.update { it.copy(lastName = event.lastName) }
            is UserUpdateEvent.PhoneChanged -> _state.update { it.copy(phone = event.phone) }
            UserUpdateEvent.Submit -> updateUserDetails()
            UserUpdateEvent.Delete -> deleteUserAccount()
        }
    }

    private fun updateUserDetails() {
        // Snapshot taken before launching, so the names sent and then stored as the baseline are
        // those at submit time, even if editing continues during the request.
        val currentState = state.value

        // Validation runs first and on every Submit, so field errors refresh even when nothing
        // changed; the && skips the change check when the names are invalid.
        if (isValidUserUpdateForm() && hasUnsavedChanges()) {
            viewModelScope.launch(ioDispatcher) {
                val response = updateCustomerDetails(
                    firstName = currentState.firstName,
                    lastName = currentState.lastName
                )

                // A false response changes no state: no dialog appears and the baseline stays old,
                // so a later Submit retries.
                if (response) {
                    _state.update {
                        // The success message travels in the error field, shown under the dialog
                        // title.
                        it.copy(
                            showDialog = true,
                            dialogTitle = resourceProvider.getString(R.string.update),
                            error = resourceProvider.getString(R.string.successfully_updated_details)
                        )
                    }

                    initialFirstName = currentState.firstName
                    initialLastName = currentState.lastName
                }
            }
        }
    }

    private fun isValidUserUpdateForm(): Boolean {
        val currentState = _state.value
        val firstNameResult = validateName(currentState.firstName)
        val lastNameResult = validateName(currentState.lastName)

        // Both names are validated before checking, so one Submit reports both field errors; the
        // failing field gets its message and the other gets whatever its successful result
        // carries.
        val hasError = listOf(
            firstNameResult,
            lastNameResult,
        ).any { !it.successful }

        if (hasError) {
            _state.update {
                it.copy(
                    firstNameError = firstNameResult.errorMessage,
                    lastNameError = lastNameResult.errorMessage
                )
            }
            return false
        }

        _state.update {
            it.copy(
                firstNameError = "",
                lastNameError = ""
            )
        }

        return true
    }

    private fun getCustomer() {
        viewModelScope.launch(ioDispatcher) {
            val response = getCustomerDetails()

            // On null the state keeps its defaults and the baselines stay "".
            if (response != null) {
                _state.update {
                    it.copy(
                        id = response.id,
                        firstName = response.firstName ?: "",
                        lastName = response.lastName ?: "",
                        email = response.email,
                        phone = response.phone,
                    )
                }

                // Null names become "" in both the state and the baseline, so they compare equal
                // and count as unchanged.
                initialFirstName = response.firstName ?: ""
                initialLastName = response.lastName ?: ""
            }
        }
    }

    private fun deleteUserAccount() {
        viewModelScope.launch(ioDispatcher) {
            val clientId = dataStoreManager.clientId.first()
            // With no id loaded yet, or an empty one, the delete ends silently with no dialog.
            val customerId = encodeString(state.value.id) ?: return@launch

            val response = repository.deleteCustomer(clientId, customerId)

            when(response) {
                is Resource.Error -> {
                    // A null error message is shown as an empty string.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            showDialog = true,
                            dialogTitle = resourceProvider.getString(R.string.delete),
                            error = response.message ?: ""
                        )
                    }

                    // Returning here keeps accountDeleted false after an error.
                    return@launch
                }
                is Resource.Success -> dataStoreManager.signOut()
            }

            // Reached only on Success, after signOut has completed.
            _state.update { it.copy(isLoading = false, accountDeleted = true) }
        }
    }

    // Base64 of the UTF-8 bytes, or null when there is nothing to encode
    private fun encodeString(string: String?): String? {
        // Both null and "" give null, which makes deleteUserAccount stop.
        if (string.isNullOrEmpty()) {
            return null
        }

        // If the charset lookup throws, this empty array is encoded instead, giving "".
        var byteArray = ByteArray(0)
        try {
            byteArray = string.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // URL-safe and unwrapped, as domain.util.toBase64, so "42" encodes to "NDI=".
        return Base64.encodeToString(byteArray, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Public, so the screen can also ask whether the names differ from the last loaded or saved
     * values.
     */
    fun hasUnsavedChanges(): Boolean {
        val currentState = _state.value
        return currentState.firstName != initialFirstName ||
                currentState.lastName != initialLastName
    }

    /**
     * Only hides the dialog; its title and message stay in the state until overwritten.
     */
    fun closeDialog() {
        _state.update {
            it.copy(showDialog = false)
        }
    }
}
