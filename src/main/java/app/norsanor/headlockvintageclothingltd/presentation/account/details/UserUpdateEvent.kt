/*
 * Closed set of user details actions: submit, delete, or a changed first name, last name, phone or
 * email carrying its new text.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.details

sealed class UserUpdateEvent {
    data object Submit: UserUpdateEvent()
    data object Delete: UserUpdateEvent()
    data class FirstNameChanged(val firstName: String): UserUpdateEvent()
    data class LastNameChanged(val lastName: String): UserUpdateEvent()
    data class PhoneChanged(val phone: String): UserUpdateEvent()
    data class EmailChanged(val email: String): UserUpdateEvent()
}
