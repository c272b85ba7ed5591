/*
 * Lists the sign-in screen's inputs: field edits that carry the new text, and a Submit request
 * that carries no data.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin

sealed class SignInEvent {
    data class EmailChanged(val email: String) : SignInEvent()

    data class PasswordChanged(val password: String) : SignInEvent()

    data object Submit : SignInEvent()
}
