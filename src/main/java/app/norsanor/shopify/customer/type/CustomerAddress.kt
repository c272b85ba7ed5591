/*
 * Declares the CustomerAddress schema object type as implementing the Node interface.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a customer address.
 */
class CustomerAddress {
  companion object {
    val type: ObjectType = ObjectType.Builder("CustomerAddress")
        .interfaces(listOf(
            Node.type
        ))
        .build()
  }
}
