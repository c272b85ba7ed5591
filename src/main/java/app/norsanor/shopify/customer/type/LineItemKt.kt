/*
 * Builds a LineItemMap inside a builder scope using the scope's scalar adapters.
 */
@file:JvmName("LineItemKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildLineItem(block: LineItemBuilder.() -> Unit): LineItemMap {
  val builder = LineItemBuilder(customScalarAdapters)
  // This is set before the block runs, so the block can override it.
  builder.__typename = "LineItem"
  return builder.apply(block).build()
}
