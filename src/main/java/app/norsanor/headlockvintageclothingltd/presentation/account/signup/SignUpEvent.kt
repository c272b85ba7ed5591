package app.norsanor.headlockvintageclothingltd.presentation.account.signup

/**
 * Submit carries no fields; the form's values arrive only through their Changed events.
 */
sealed class SignUpEvent {
    data class FirstNameChanged(val firstName: String) : SignUpEvent()

    data class LastNameChanged(val lastName: String) : SignUpEvent()

    data class EmailChanged(val email: String) : SignUpEvent()

    data class PasswordChanged(val password: String) : SignUpEvent()

    data class ConfirmPasswordChanged(val confirmPassword: String) : SignUpEvent()

    data object Submit : SignUpEvent()
}
