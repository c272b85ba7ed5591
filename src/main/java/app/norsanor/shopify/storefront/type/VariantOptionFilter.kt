package app.norsanor.shopify.storefront.type

/**
 * The input fields for a filter used to view a subset of products in a collection matching a
 * specific variant option.
 */
public data class VariantOptionFilter(
  public val name: String,
  public val `value`: String,
)
