/*
 * Holds the GraphQL object type descriptor named CustomerUpdatePayload, built once in the
 * companion object.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

public class CustomerUpdatePayload {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerUpdatePayload").build()
  }
}
