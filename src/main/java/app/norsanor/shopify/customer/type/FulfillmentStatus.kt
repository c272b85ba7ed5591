package app.norsanor.shopify.customer.type

public enum class FulfillmentStatus(
  public val rawValue: String,
) {
  /**
   * The fulfillment is pending.
   */
  PENDING("PENDING"),
  /**
   * The fulfillment is open.
   */
  OPEN("OPEN"),
  /**
   * The fulfillment was successful.
   */
  SUCCESS("SUCCESS"),
  /**
   * The fulfillment was cancelled.
   */
  CANCELLED("CANCELLED"),
  /**
   * There was an error with the fulfillment request.
   */
  ERROR("ERROR"),
  /**
   * The fulfillment request failed.
   */
  FAILURE("FAILURE"),
  /**
   * Holding status for unknown values.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Names only the six schema values; UNKNOWN__ is left out, as in knownValues().
     */
    public val type: com.apollographql.apollo3.api.EnumType =
        com.apollographql.apollo3.api.EnumType("FulfillmentStatus", listOf(
        "PENDING",
        "OPEN",
        "SUCCESS",
        "CANCELLED",
        "ERROR",
        "FAILURE"
        ))

    /**
     * Never throws: a rawValue with no exact, case-sensitive match falls back to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): FulfillmentStatus = FulfillmentStatus.values()
        .firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Excludes UNKNOWN__; keep this list in step with type above.
     */
    public fun knownValues(): Array<FulfillmentStatus> = arrayOf(
        PENDING,
        OPEN,
        SUCCESS,
        CANCELLED,
        ERROR,
        FAILURE
        )
  }
}
