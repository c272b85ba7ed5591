/*
 * Provides a builder with no typed fields of its own; the map it builds carries the
 * MenuItemResourceMap marker, so it fits wherever that marker type is expected.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherMenuItemResourceBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherMenuItemResourceMap = OtherMenuItemResourceMap(__fields)
}

public class OtherMenuItemResourceMap(
  __fields: Map<String, Any?>,
) : MenuItemResourceMap, Map<String, Any?> by __fields
