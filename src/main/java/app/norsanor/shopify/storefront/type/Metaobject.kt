package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An instance of a user-defined model based on a MetaobjectDefinition.
 */
public class Metaobject {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Metaobject")
        .interfaces(listOf(Node.type, OnlineStorePublishable.type))
        .build()
  }
}
