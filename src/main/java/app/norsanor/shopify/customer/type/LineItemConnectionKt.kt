/*
 * Creates a LineItemConnectionBuilder with the scope's scalar adapters, fixes __typename to
 * LineItemConnection, applies block, and returns the built map.
 */
@file:JvmName("LineItemConnectionKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildLineItemConnection(block: LineItemConnectionBuilder.() -> Unit):
    LineItemConnectionMap {
  val builder = LineItemConnectionBuilder(this.customScalarAdapters)
  builder.__typename = "LineItemConnection"
  return builder.apply(block).build()
}
