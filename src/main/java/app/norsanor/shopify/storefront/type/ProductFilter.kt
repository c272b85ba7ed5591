package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.Optional

/**
 * The input fields for a filter used to view a subset of products in a collection or search.
 * A `FilterValue.input` of a response is one of these, as JSON.
 */
public data class ProductFilter(
  public val available: Optional<Boolean?> = Optional.Absent,
  public val variantOption: Optional<VariantOptionFilter?> = Optional.Absent,
  public val productType: Optional<String?> = Optional.Absent,
  public val productVendor: Optional<String?> = Optional.Absent,
  public val price: Optional<PriceRangeFilter?> = Optional.Absent,
  public val productMetafield: Optional<MetafieldFilter?> = Optional.Absent,
  public val variantMetafield: Optional<MetafieldFilter?> = Optional.Absent,
  public val tag: Optional<String?> = Optional.Absent,
)
