package app.norsanor.headlockvintageclothingltd.presentation.account.signin

/**
 * Every field has a default, so SignInState() is logged out, with everything empty.
 */
data class SignInState(
    val isLoggedIn: Boolean = false,
    val showDialog: Boolean = false,
    val message: String = "",
    val title: String = "",
    val email: String = "",
    val emailError: String = "",
    val password: String = "",
    val passwordError: String = "",
)
