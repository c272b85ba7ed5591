/*
 * Offers a builder entry point that creates a FulfillmentConnection builder from the scope's
 * custom scalar adapters, runs the caller's block and then builds.
 */
@file:JvmName("FulfillmentConnectionKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildFulfillmentConnection(block: FulfillmentConnectionBuilder.() -> Unit):
    FulfillmentConnectionMap {
  val builder = FulfillmentConnectionBuilder(customScalarAdapters)
  // The type name is fixed before the block runs, so callers need not set it themselves.
  builder.__typename = "FulfillmentConnection"
  builder.block()
  return builder.build()
}
