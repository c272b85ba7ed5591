/*
 * Collects a money amount and currency code in the inherited field map, then wraps that map as a
 * MoneyV2Map.
 */
package app.norsanor.shopify.customer.type

import app.norsanor.shopify.customer.type.adapter.CurrencyCode_ResponseAdapter
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * A monetary value with currency.
 */
public class MoneyV2Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Untyped, so any value is stored as given with no adapter.
   */
  public var amount: Any by __fields

  /**
   * Reads and writes go through the CurrencyCode response adapter.
   */
  public var currencyCode: CurrencyCode by BuilderProperty(CurrencyCode_ResponseAdapter)

  public fun build(): MoneyV2Map = MoneyV2Map(__fields)
}
