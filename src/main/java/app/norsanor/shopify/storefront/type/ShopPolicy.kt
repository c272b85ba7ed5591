package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Policy that a merchant has configured for their store, such as their refund or privacy policy.
 */
public class ShopPolicy {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ShopPolicy")
        .interfaces(listOf(Node.type))
        .build()
  }
}
