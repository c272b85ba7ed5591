/*
 * Gathers the fields of a FulfillmentConnection in the inherited field map and wraps them in a
 * FulfillmentConnectionMap on build.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class FulfillmentConnectionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Nodes delegates straight to __fields with no adapter, so reading it before assignment throws
   * because the key is absent.
   */
  var nodes: List<FulfillmentMap> by __fields

  fun build(): FulfillmentConnectionMap = FulfillmentConnectionMap(__fields)
}
