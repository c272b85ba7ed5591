package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Shopify merchants can create pages to hold static HTML content.
 */
public class Page {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Page")
        .interfaces(listOf(HasMetafields.type, Node.type, OnlineStorePublishable.type,
            Trackable.type))
        .build()
  }
}
