package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildCollection(block: CollectionBuilder.() -> Unit): CollectionMap {
  val builder = CollectionBuilder(customScalarAdapters)
  // Set before the block runs, so the block can still overwrite __typename.
  builder.__typename = "Collection"
  builder.block()
  return builder.build()
}
