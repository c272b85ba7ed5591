/*
 * Declares the FulfillmentConnection GraphQL object type for Apollo, built with no interfaces.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

class FulfillmentConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("FulfillmentConnection").build()
  }
}
