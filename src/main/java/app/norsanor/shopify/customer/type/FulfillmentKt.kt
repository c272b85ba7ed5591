/*
 * Creates a Fulfillment builder with the scope's scalar adapters, presets its type name to
 * Fulfillment, applies the caller's block and returns the built map.
 */
@file:JvmName("FulfillmentKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildFulfillment(block: FulfillmentBuilder.() -> Unit): FulfillmentMap {
  val builder = FulfillmentBuilder(customScalarAdapters)
  builder.__typename = "Fulfillment"
  builder.block()
  return builder.build()
}
