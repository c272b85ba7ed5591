/*
 * Registers the Article object type with its four interfaces, so lookups by interface or by the
 * SearchResultItem union can reach it.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An article in an online store blog.
 */
public class Article {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Article")
        .interfaces(listOf(HasMetafields.type, Node.type, OnlineStorePublishable.type,
            Trackable.type))
        .build()
  }
}
