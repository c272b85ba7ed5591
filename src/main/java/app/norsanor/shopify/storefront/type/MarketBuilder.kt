package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * A market which groups countries together for international commerce.
 */
public class MarketBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Wraps the fields set so far, so call it after every setter.
   */
  public fun build(): MarketMap = MarketMap(__fields)
}
