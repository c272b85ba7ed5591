/*
 * Builds an OrderMap; __typename is set to Order before the block runs, so the block may overwrite
 * it.
 */
@file:JvmName("OrderKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildOrder(block: OrderBuilder.() -> Unit): OrderMap {
  val builder = OrderBuilder(customScalarAdapters)
  builder.__typename = "Order"
  builder.block()
  return builder.build()
}
