/*
 * Drives a sign-in screen by holding the form in a StateFlow, validating it on submit, and signing
 * in either with email and password through the customer repository or by exchanging an
 * authorization code for tokens. Each network call runs on the IO dispatcher inside viewModelScope
 * and sits between addLoader and removeLoader, so the loading flow shows pending work. Every
 * successful sign-in goes through updateLogin, which stores the tokens, sets success and logs an
 * analytics event. Sign-in failures and password-reset outcomes both land in the same error fields
 * of the state.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.ValidationResult
import app.norsanor.domain.util.addCurrentTimeMillis
import app.norsanor.headlockvintageclothingltd.domain.ValidateEmail
import app.norsanor.resources.R
import app.norsanor.shopify.data.util.Result
import app.norsanor.storelabcore.norsanor.model.Client
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val validateEmail: ValidateEmail,
    private val dataStore: DataStoreManager,
    private val accountRepository: AccountRepository,
    private val customerRepository: CustomerRepository,
    private val analyticsRepository: AnalyticsRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    val norsaNorCore: NorsaNorCoreManager,
) : ViewModel() {
    private val _state = MutableStateFlow(app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInState())
    val state = _state.asStateFlow()
    private val _loading = ObservableLoadingCounter()
    /**
     * Starts as false, and keeps its upstream collection alive for 5 seconds after the last
     * subscriber leaves, so a short gap such as a configuration change does not restart it.
     */
    val loading = _loading.observable.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds),false)


    /**
     * A null result goes with the CLASSIC account version, where the email and password form is
     * used. For NEW it is the customer auth URL, which is also null when the customer or its auth
     * is missing.
     */
    fun getSignInUrl(): String? {

        return when (norsaNorCore.accountVersion) {
            Client.CustomerAccountVersion.CLASSIC -> null
            Client.CustomerAccountVersion.NEW -> norsaNorCore.customer?.auth?.getAuthUrl()
        }
    }

    fun onEvent(event: app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInEvent) {
        when (event) {
            is app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInEvent.EmailChanged -> {
                _state.update {
                    it.copy(
                        email = event.email.trim()
                    )
                }
            }
            is app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInEvent.PasswordChanged -> {
                _state.update {
                    it.copy(
                        password = event.password
                    )
                }
            }
            is app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInEvent.Submit -> {
                // Validation writes its error fields into the state whether or not it passes;
                // signIn starts only when both checks succeed.
                if (isValidSignInForm()) {
                    signIn()
                }
            }
        }
    }

    /**
     * Exchanges an authorization code for tokens; addCurrentTimeMillis turns the returned
     * expiresIn into the expiry value that is stored.
     */
    fun signInViaCode(code: String) {
        viewModelScope.launch(ioDispatcher) {
            _loading.addLoader()
            // When the customer or its auth is null, the safe calls give null and the null branch
            // does nothing, so only the loader is toggled.
            when (val response =  norsaNorCore.customer?.auth?.getAccessToken(code)){
                is Result.Success -> {
                    val data = (response.data)
                    // A success that carries null data changes nothing: it sets neither success
                    // nor an error.
                    data?.let {
                        val expiresAt = data.expiresIn.addCurrentTimeMillis()
                        updateLogin(
                            accessToken = data.accessToken,
                            expiry = expiresAt,
                            idToken = data.idToken,
                            refreshToken = data.refreshToken
                        )
                    }
                }
                is Result.Failure -> {
                    // When the exception has no message, toString on the null gives the text
                    // "null" as the error message.
                    _state.update {
                        it.copy(
                            signInError = true,
                            signInErrorMessage = response.exception.message.toString()
                        )
                    }
                }
                null -> {}
            }
            // Balances the addLoader above so the loading counter returns to where it was.
            _loading.removeLoader()
        }
    }

    private fun signIn() {
        viewModelScope.launch(ioDispatcher){
            _loading.addLoader()
            // Email and password are read from the state snapshot when the coroutine runs, not
            // when Submit was sent.
            when (val signInCustomerResource = customerRepository.signInCustomer(
                email =  state.value.email ,
                password =  state.value.password
            )){
                is Resource.Success -> {
                    signInCustomerResource.data?.let{
                        // Only the access token and its expiry are stored here; idToken and
                        // refreshToken take their null defaults.
                        updateLogin(it.accessToken, it.expiresAt)
                    }
                }
                is Resource.Error ->{
                    _state.update {
                        // A null repository message falls back to the localized could-not-sign-in
                        // text, and the dialog action is labelled log in.
                        it.copy(signInErrorMessage = signInCustomerResource.message?: resourceProvider.getString(
                            R.string.could_not_sign_in), signInError = true, signInErrorActionText =resourceProvider.getString(R.string.log_in))
                    }
                }
            }
            _loading.removeLoader()
        }
    }

    /**
     * The token is stored before success is set, so anything that reacts to success comes after
     * the setToken call.
     */
    private suspend fun updateLogin(accessToken: String, expiry: Long, idToken: String? = null, refreshToken: String? = null) {
        dataStore.setToken(accessToken, expiry,idToken, refreshToken)
        _state.update {
            it.copy(success = true)
        }
        analyticsRepository.logLoginEvent()
    }

    /**
     * The email is validated first, which also refreshes emailError; with an invalid email no
     * request is made.
     */
    fun resetPassword(){
        if(validateEmail()){
            viewModelScope.launch(ioDispatcher) {
                _loading.addLoader()
                // Takes only the current client id from the stored flow rather than keeping the
                // collection open.
                val clientId = dataStore.clientId.first()
                when(val response = accountRepository.resetCustomerPassword(clientId,state.value.email)){
                    is Resource.Success ->{
                        // Even a successful reset is shown through the error dialog fields, with
                        // the reset-password action text; null data shows nothing.
                        response.data?.let{ message ->
                            _state.update {
                                it.copy(
                                    signInErrorMessage = message,
                                    signInError = true,
                                    signInErrorActionText =resourceProvider.getString(R.string.reset_password)
                                )
                            }
                        }
                    }
                    is Resource.Error -> {
                        _state.update {
                            it.copy(
                                signInErrorMessage = response.message?: resourceProvider.getString(R.string.error_resetting_password),
                                signInError = true,
                                signInErrorActionText = resourceProvider.getString(R.string.reset_password)
                            )
                        }
                    }
                }
                _loading.removeLoader()
            }
        }
    }

    /**
     * The && short-circuits: if the email fails, the password is not checked and passwordError
     * keeps its earlier value.
     */
    private fun isValidSignInForm() :Boolean{
        return validateEmail() && validatePassword()
    }

    private fun validateEmail(): Boolean{
        // This call with a String resolves to the injected ValidateEmail use case, not to this
        // parameterless method.
        val emailResult = validateEmail(state.value.email)
        _state.update {
            it.copy(
                emailError = emailResult.errorMessage
            )
        }
        return emailResult.successful
    }
    private fun validatePassword(): Boolean{
        // Only emptiness is checked; the password is kept as typed, spaces included.
        val passwordResult = if(state.value.password.isEmpty()){
            ValidationResult(false, resourceProvider.getString(R.string.password_cannot_be_blank))
        } else{
            ValidationResult(true)
        }
        _state.update {
            it.copy(
                passwordError = passwordResult.errorMessage
            )
        }
        return passwordResult.successful
    }

    fun closeDialog(){
        // Dismisses the error dialog and clears the entered password
        _state.update {
            // The error message and action text stay in the state; only the flag and the password
            // are cleared.
            it.copy(signInError = false, password = "")
        }
    }
}
