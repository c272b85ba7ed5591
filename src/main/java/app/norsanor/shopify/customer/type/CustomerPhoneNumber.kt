/*
 * Holds the GraphQL object type descriptor named CustomerPhoneNumber, built once in the companion
 * object.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

public class CustomerPhoneNumber {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerPhoneNumber").build()
  }
}
