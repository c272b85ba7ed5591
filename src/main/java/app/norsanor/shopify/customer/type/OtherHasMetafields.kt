/*
 * Collects fields in the builder's __fields; build wraps them as an OtherHasMetafieldsMap, usable
 * wherever a HasMetafieldsMap is expected.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherHasMetafieldsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): OtherHasMetafieldsMap = OtherHasMetafieldsMap(__fields)
}

public class OtherHasMetafieldsMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, Map<String, Any?> by __fields
