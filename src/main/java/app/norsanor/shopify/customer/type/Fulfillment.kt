/*
 * Declares the Fulfillment GraphQL object type for Apollo, listing Node.type among the interfaces
 * it implements.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

class Fulfillment {
  companion object {
    val type: ObjectType = ObjectType.Builder("Fulfillment").interfaces(
        listOf(
          Node.type
        )
        ).build()
  }
}
