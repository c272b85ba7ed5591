/*
 * Stores one customer row per id; email is required, while the names, phone and default address id
 * may be null.
 */
package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "customers")
data class CustomerEntity(
    @PrimaryKey val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val defaultAddressId: String?
)
