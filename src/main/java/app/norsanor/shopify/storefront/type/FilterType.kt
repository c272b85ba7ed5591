/*
 * Mirrors the schema's FilterType enum and adds UNKNOWN__ for any raw value not listed here;
 * UNKNOWN__ is left out of both the schema type and knownValues.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.EnumType

/**
 * The type of data that the filter group represents.
 */
public enum class FilterType(
  public val rawValue: String,
) {
  BOOLEAN("BOOLEAN"),
  LIST("LIST"),
  PRICE_RANGE("PRICE_RANGE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("FilterType", listOf(
        "BOOLEAN", "LIST", "PRICE_RANGE"))

    /**
     * Matches on rawValue, so "LIST" gives LIST and any unlisted string gives UNKNOWN__ instead of
     * throwing.
     */
    public fun safeValueOf(rawValue: String): FilterType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<FilterType> =
        arrayOf(BOOLEAN, LIST, PRICE_RANGE)
  }
}
