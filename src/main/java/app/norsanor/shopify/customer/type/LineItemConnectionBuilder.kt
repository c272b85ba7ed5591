/*
 * Stores the nodes list, whose entries may be null, in the inherited __fields map; build hands
 * that map to LineItemConnectionMap.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class LineItemConnectionBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  public var nodes: List<LineItemMap?> by __fields

  public fun build(): LineItemConnectionMap = LineItemConnectionMap(__fields)
}
