@file:JvmName("MarketKt")

package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * A market which groups countries together for international commerce.
 */
public inline fun BuilderScope.buildMarket(block: MarketBuilder.() -> Unit): MarketMap {
  val builder = MarketBuilder(customScalarAdapters)
  // The concrete typename is set first; block then fills the remaining fields.
  builder.__typename = "Market"
  block(builder)
  return builder.build()
}
