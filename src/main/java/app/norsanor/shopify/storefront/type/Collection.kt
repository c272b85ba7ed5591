package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

/**
 * A collection represents a grouping of products that a shop owner can create to organize them or
 * make their shops easier to browse.
 */
public class Collection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Collection")
        .interfaces(listOf(HasMetafields.type, Node.type, OnlineStorePublishable.type,
            Trackable.type))
        .build()
  }
}

public fun BuilderScope.buildCollection(block: CollectionBuilder.() -> Unit): CollectionMap {
  val builder = CollectionBuilder(customScalarAdapters)
  // Set before the block runs, so the block can still overwrite __typename.
  builder.__typename = "Collection"
  builder.block()
  return builder.build()
}
