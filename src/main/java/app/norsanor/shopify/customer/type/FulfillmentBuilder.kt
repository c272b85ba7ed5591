/*
 * Collects the fields of a Fulfillment object in the inherited field map and wraps them in a
 * FulfillmentMap when build is called.
 */
package app.norsanor.shopify.customer.type

import app.norsanor.shopify.customer.type.adapter.FulfillmentStatus_ResponseAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class FulfillmentBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Status goes through BuilderProperty with the nullable FulfillmentStatus response adapter,
   * which lets it hold null.
   */
  var status: FulfillmentStatus? by BuilderProperty(FulfillmentStatus_ResponseAdapter.nullable())

  fun build(): FulfillmentMap = FulfillmentMap(__fields)
}
