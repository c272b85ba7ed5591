/*
 * Declares the Customer schema object type, which implements only the HasMetafields interface.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

public class Customer {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Customer")
        .interfaces(listOf(HasMetafields.type))
        .build()
  }
}
