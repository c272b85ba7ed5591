/*
 * Collects Order field values in the builder's field map, and build hands that same map to
 * OrderMap. Most properties read and write the map directly. Reading a non-null one, such as id,
 * before it is set fails, because map delegation finds no key.
 */
package app.norsanor.shopify.customer.type

import app.norsanor.shopify.customer.type.adapter.OrderCancelReason_ResponseAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class OrderBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  /**
   * Goes through BuilderProperty with a nullable enum adapter instead of plain map delegation.
   */
  var cancelReason: OrderCancelReason? by BuilderProperty(OrderCancelReason_ResponseAdapter.nullable())

  var cancelledAt: Any? by __fields

  var email: String? by __fields

  var fulfillments: FulfillmentConnectionMap by __fields

  var id: String by __fields

  var lineItems: LineItemConnectionMap by __fields

  var number: Int by __fields

  var processedAt: Any by __fields

  var statusPageUrl: Any by __fields

  var subtotal: MoneyV2Map? by __fields

  var totalPrice: MoneyV2Map by __fields

  var totalShipping: MoneyV2Map by __fields

  var totalTax: MoneyV2Map? by __fields

  /**
   * Every property assigned so far ends up in the result.
   */
  fun build(): OrderMap = OrderMap(__fields = __fields)
}
