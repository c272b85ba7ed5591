/*
 * Mirrors the schema's sort keys for products in a collection and adds UNKNOWN__ as a catch-all
 * that neither the schema type nor knownValues lists. ProductCollectionSortKeys_ResponseAdapter
 * reads and writes these values by rawValue.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.EnumType

/**
 * The set of valid sort keys for the ProductCollection query.
 */
public enum class ProductCollectionSortKeys(
  public val rawValue: String,
) {
  BEST_SELLING("BEST_SELLING"),
  COLLECTION_DEFAULT("COLLECTION_DEFAULT"),
  CREATED("CREATED"),
  ID("ID"),
  MANUAL("MANUAL"),
  PRICE("PRICE"),
  RELEVANCE("RELEVANCE"),
  TITLE("TITLE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ProductCollectionSortKeys", listOf(
        "BEST_SELLING", "COLLECTION_DEFAULT", "CREATED", "ID", "MANUAL", "PRICE", "RELEVANCE", "TITLE"))

    /**
     * An exact, case-sensitive match on rawValue: "PRICE" gives PRICE, while "price" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ProductCollectionSortKeys =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<ProductCollectionSortKeys> =
        arrayOf(BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE)
  }
}
