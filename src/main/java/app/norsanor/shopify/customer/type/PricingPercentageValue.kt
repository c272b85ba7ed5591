package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The value of the percentage pricing object.
 */
public class PricingPercentageValue {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PricingPercentageValue").build()
  }
}
