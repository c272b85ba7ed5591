/*
 * Registers the Blog object type with three interfaces; unlike Article, it does not implement
 * Trackable.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An online store blog.
 */
public class Blog {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Blog")
        .interfaces(listOf(HasMetafields.type, Node.type, OnlineStorePublishable.type))
        .build()
  }
}
