package app.norsanor.headlockvintageclothingltd.presentation.account.signup

/**
 * Every field has a default, so SignUpState() is the empty form. error holds the dialog's text
 * for both outcomes; success tells them apart.
 */
data class SignUpState(
    val firstName: String = "",
    val firstNameError: String = "",
    val lastName: String = "",
    val lastNameError: String = "",
    val email: String = "",
    val emailError: String = "",
    val password: String = "",
    val passwordError: String = "",
    val confirmPassword: String = "",
    val confirmPasswordError: String = "",
    val showDialog: Boolean = false,
    val success: Boolean = false,
    val error: String = "",
)
