package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.UnionType

/**
 * The price value (fixed or percentage) for a discount application.
 */
public class PricingValue {
  public companion object {
    public val type: UnionType = UnionType("PricingValue", MoneyV2.type, PricingPercentageValue.type)
  }
}

public sealed interface PricingValueMap
