/*
 * Builds a generic Media map whose concrete typename is supplied by the caller instead of being
 * fixed.
 */
@file:JvmName("MediaKt")

package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOtherMedia(__typename: String, block: OtherMediaBuilder.() -> Unit): OtherMediaMap {
  val builder = OtherMediaBuilder(customScalarAdapters)
  // Stored as given; nothing here checks it against the types implementing Media.
  builder.__typename = __typename
  block(builder)
  return builder.build()
}
