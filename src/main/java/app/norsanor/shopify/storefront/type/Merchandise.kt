package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.UnionType

/**
 * Represents information about the merchandise in the cart.
 */
public class Merchandise {
  public companion object {
    /**
     * Merchandise has a single member; cart merchandise is always a ProductVariant.
     */
    public val type: UnionType = UnionType("Merchandise", ProductVariant.type)
  }
}
