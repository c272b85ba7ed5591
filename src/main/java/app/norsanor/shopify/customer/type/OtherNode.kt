/*
 * The builder collects fields in __fields, and build wraps them as an OtherNodeMap, usable
 * wherever a NodeMap is expected.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherNodeBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherNodeMap = OtherNodeMap(__fields)
}

public class OtherNodeMap(
  __fields: Map<String, Any?>,
) : NodeMap, Map<String, Any?> by __fields
