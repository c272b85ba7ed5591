/*
 * Creates a MoneyV2 builder, tags its type name, applies the caller's block and returns the
 * result.
 */
@file:JvmName("MoneyV2Kt")

package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope

/**
 * A monetary value with currency.
 */
public inline fun BuilderScope.buildMoneyV2(block: MoneyV2Builder.() -> Unit): MoneyV2Map {
  val builder = MoneyV2Builder(customScalarAdapters)
  // Set first, so the block may still replace it.
  builder.__typename = "MoneyV2"
  return builder.apply(block).build()
}
