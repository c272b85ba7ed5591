/*
 * Gathers nodes and pageInfo for an OrderConnection in a field map; build passes that map to
 * OrderConnectionMap.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OrderConnectionBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  var nodes: List<OrderMap> by __fields

  var pageInfo: PageInfoMap by __fields

  fun build(): OrderConnectionMap = OrderConnectionMap(__fields = __fields)
}
