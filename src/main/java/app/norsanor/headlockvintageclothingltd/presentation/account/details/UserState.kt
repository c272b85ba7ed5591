/*
 * Immutable state of an account details form: loading, dialog and deletion flags, the user's
 * fields, and error text for first name, last name and email only.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.details

data class UserState (
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
    val dialogTitle: String = "",
    val error: String = "",
    val accountDeleted: Boolean = false,

    val id: String = "",

    val firstName: String = "",
    val firstNameError: String = "",

    val lastName: String = "",
    val lastNameError: String = "",

    val email: String? = null,
    val emailError: String = "",

    val phone: String? = null
)
