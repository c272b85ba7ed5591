package app.norsanor.shopify.storefront.type

/**
 * A filter used to view a subset of products in a collection matching a specific metafield value.
 */
public data class MetafieldFilter(
  public val namespace: String,
  public val key: String,
  public val `value`: String,
)
