/*
 * Stores handle and products by property name in the inherited field map; build wraps that map as
 * a CollectionMap.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class CollectionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public var handle: String by __fields

  public var products: ProductConnectionMap by __fields

  public fun build(): CollectionMap = CollectionMap(__fields)
}
