/*
 * Mirrors the schema's two search sort keys and adds UNKNOWN__, a catch-all kept out of the schema
 * type and knownValues.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.EnumType

/**
 * The set of valid sort keys for the search query.
 */
public enum class SearchSortKeys(
  public val rawValue: String,
) {
  PRICE("PRICE"),
  RELEVANCE("RELEVANCE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SearchSortKeys", listOf("PRICE", "RELEVANCE"))

    /**
     * "RELEVANCE" gives RELEVANCE, while "TITLE", which only the collection keys have, gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SearchSortKeys =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<SearchSortKeys> =
        arrayOf(PRICE, RELEVANCE)
  }
}
