package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.Optional

/**
 * The input fields for a filter used to view a subset of products in a collection matching a
 * specific price range.
 */
public data class PriceRangeFilter(
  public val min: Optional<Double?> = Optional.Absent,
  public val max: Optional<Double?> = Optional.Absent,
)
