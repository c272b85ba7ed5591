/*
 * Describes the GraphQL object type Order, declared to implement both HasMetafields and Node.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

class Order {
  companion object {
    val type: ObjectType = ObjectType.Builder("Order").
        interfaces(listOf(HasMetafields.type, Node.type)).
        build()
  }
}
