/*
 * Provides a builder with no typed fields of its own; the map it builds carries the MediaMap
 * marker, so it fits wherever a MediaMap is expected.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherMediaBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherMediaMap = OtherMediaMap(__fields)
}

public class OtherMediaMap(
  __fields: Map<String, Any?>,
) : MediaMap, Map<String, Any?> by __fields
