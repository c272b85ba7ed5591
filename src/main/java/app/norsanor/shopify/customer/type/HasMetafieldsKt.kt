/*
 * Builds a HasMetafields implementer map whose __typename the caller supplies, passing on this
 * scope's custom scalar adapters and applying block before build.
 */
@file:JvmName("HasMetafieldsKt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

public fun BuilderScope.buildOtherHasMetafields(__typename: String, block:
    OtherHasMetafieldsBuilder.() -> Unit): OtherHasMetafieldsMap {
  val builder = OtherHasMetafieldsBuilder(this.customScalarAdapters)
  builder.__typename = __typename
  return builder.apply(block).build()
}
