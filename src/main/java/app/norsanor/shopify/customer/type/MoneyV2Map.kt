package app.norsanor.shopify.customer.type

/**
 * A monetary value with currency.
 */
public class MoneyV2Map(
  private val __fields: Map<String, Any?>,
) : PricingValueMap, Map<String, Any?> by __fields
