/*
 * Converts customer records both ways between the Room entity and the domain model by copying the
 * same six fields by name.
 */
package app.norsanor.room.mapper

import app.norsanor.domain.model.local.Customer
import app.norsanor.room.entity.CustomerEntity

fun CustomerEntity.toCustomer(): Customer {
    return Customer(
        id = id,
        email = email,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        defaultAddressId = defaultAddressId
    )
}

/**
 * Mirrors toCustomer, copying the same six fields in the other direction.
 */
fun Customer.toCustomerEntity(): CustomerEntity {
    return CustomerEntity(
        id = id,
        email = email,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        defaultAddressId = defaultAddressId
    )
}
