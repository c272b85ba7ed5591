/*
 * Immutable snapshot of the sign-in form: field values, per-field error texts and the overall
 * outcome, defaulting to empty strings and false.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin

data class SignInState(
    val success: Boolean = false,
    val signInError: Boolean = false,
    val signInErrorMessage: String = "",
    val signInErrorActionText: String = "",
    val email: String = "",
    val emailError: String = "",
    val password: String = "",
    val passwordError: String = "",
)
