/*
 * Builds an OtherNodeMap with the scope's scalar adapters. The caller's typename is set before the
 * block runs, so the block can still overwrite it.
 */
@file:JvmName("NodeKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildOtherNode(__typename: String, block: OtherNodeBuilder.() -> Unit): OtherNodeMap {
  val builder = OtherNodeBuilder(customScalarAdapters).apply{this.__typename = __typename}
  builder.block()
  return builder.build()
}
