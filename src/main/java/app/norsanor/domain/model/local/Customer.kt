/*
 * Immutable customer record: only id and email are non-null; contact details, names and default
 * address id may be null.
 */
package app.norsanor.domain.model.local

data class Customer(
    val id: String,
    val email: String,
    val phone: String?,
    val firstName: String?,
    val lastName: String?,
    val defaultAddressId: String?
)
