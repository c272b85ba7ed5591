/*
 * Presets __typename to "OrderConnection", then runs the caller's block, so the block may override
 * it, then builds the map.
 */
@file:JvmName("OrderConnectionKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOrderConnection(block: OrderConnectionBuilder.() -> Unit):
    OrderConnectionMap {
  val builder = OrderConnectionBuilder(customScalarAdapters).apply{
      __typename = "OrderConnection"
      }
  builder.block()
  return builder.build()
}
