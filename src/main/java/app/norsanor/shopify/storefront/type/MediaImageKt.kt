/*
 * Builds a MediaImageMap inside a BuilderScope, reusing that scope's scalar adapters for the new
 * builder.
 */
@file:JvmName("MediaImageKt")

package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * An image hosted on Shopify.
 */
public inline fun BuilderScope.buildMediaImage(block: MediaImageBuilder.() -> Unit): MediaImageMap {
  val builder = MediaImageBuilder(customScalarAdapters)
  // Set before the block runs, so the block can still overwrite the typename.
  builder.__typename = "MediaImage"
  block(builder)
  return builder.build()
}
