/*
 * Holds the sign-up form and submits it. Each Changed event writes one field into a single
 * MutableStateFlow, and Submit runs all five validators against the current state. Only a fully
 * valid form is sent to the customer repository on the IO dispatcher. Field errors change only
 * when Submit runs, so a corrected field keeps its old error until the next submit.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.headlockvintageclothingltd.domain.ValidateConfirmPassword
import app.norsanor.headlockvintageclothingltd.domain.ValidateEmail
import app.norsanor.headlockvintageclothingltd.domain.ValidateName
import app.norsanor.headlockvintageclothingltd.domain.ValidatePassword
import app.norsanor.resources.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val validateEmail: ValidateEmail,
    private val validateName: ValidateName,
    private val validatePassword: ValidatePassword,
    private val validateConfirmPassword: ValidateConfirmPassword,
    private val customerRepository: CustomerRepository,
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * All writes go through _state.update; state is the read-only view the screen collects.
     */
    private val _state = MutableStateFlow(SignUpState())
    val state = _state.asStateFlow()

    fun onEvent(event: SignUpEvent) {
        // Only the email is trimmed as it is stored; names and both passwords keep any spaces as
        // typed.
        when (event) {
            is SignUpEvent.FirstNameChanged -> _state.update { it.copy(firstName = event.firstName) }
            is SignUpEvent.LastNameChanged -> _state.update { it.copy(lastName = event.lastName) }
            is SignUpEvent.EmailChanged -> _state.update { it.copy(email = event.email.trim()) }
            is SignUpEvent.PasswordChanged -> _state.update { it.copy(password = event.password) }
            is SignUpEvent.ConfirmPasswordChanged -> _state.update {
                it.copy(confirmPassword = event.confirmPassword)
            }
            // Validation runs against the state at the moment of Submit, and signUp is called only
            // when every one of the five results is successful.
            SignUpEvent.Submit -> if (isValidSignUpForm()) signUp()
        }
    }

    private fun signUp() {
        // The field values are read once before launching, so edits made while the request runs
        // are not sent.
        val currentState = state.value
        viewModelScope.launch(ioDispatcher) {
            when (val response = customerRepository.signUpCustomer(
                firstName = currentState.firstName,
                lastName = currentState.lastName,
                email = currentState.email,
                password = currentState.password
            )) {
                is Resource.Success -> {
                    // This is the only place success becomes true, and nothing in this class sets
                    // it back to false.
                    _state.update {
                        it.copy(
                            showDialog = true,
                            success = true,
                            error = resourceProvider.getString(R.string.user_created_please_login)
                        )
                    }
                    // The analytics event is logged only on success, after the dialog state is
                    // set.
                    analyticsRepository.logSignUpEvent()
                }
                is Resource.Error -> _state.update {
                    // success is left as it was, and error falls back to the generic sign-up
                    // failure string when the response has no message.
                    it.copy(
                        showDialog = true,
                        error = response.message
                            ?: resourceProvider.getString(R.string.something_went_wrong_at_sign_up)
                    )
                }
            }
        }
    }

    // Every field is checked, so all errors show at once.
    private fun isValidSignUpForm(): Boolean {
        val currentState = state.value
        val firstNameResult = validateName(currentState.firstName)
        val lastNameResult = validateName(currentState.lastName)
        val emailResult = validateEmail(currentState.email)
        val passwordResult = validatePassword(currentState.password)
        val confirmPasswordResult =
            validateConfirmPassword(currentState.password, currentState.confirmPassword)
        _state.update {
            it.copy(
                firstNameError = firstNameResult.errorMessage,
                lastNameError = lastNameResult.errorMessage,
                emailError = emailResult.errorMessage,
                passwordError = passwordResult.errorMessage,
                confirmPasswordError = confirmPasswordResult.errorMessage
            )
        }
        // The form passes only if every result is successful. For example, valid names, email and
        // password with a mismatched confirmation still return false.
        return listOf(
            firstNameResult,
            lastNameResult,
            emailResult,
            passwordResult,
            confirmPasswordResult
        ).all { it.successful }
    }

    /**
     * Only hides the dialog; error and success keep their values until the next response replaces
     * them.
     */
    fun closeDialog() {
        _state.update {
            it.copy(showDialog = false)
        }
    }
}
