/*
 * Holds the GraphQL object type descriptor for OrderConnection, with no interfaces.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

class OrderConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("OrderConnection").build()
  }
}
