/*
 * Lists order cancellation reasons with their GraphQL strings. UNKNOWN__ is the fallback for
 * strings outside the list.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.EnumType

enum class OrderCancelReason(
  val rawValue: String
) {
  CUSTOMER("CUSTOMER"),
  DECLINED("DECLINED"),
  FRAUD("FRAUD"),
  INVENTORY("INVENTORY"),
  STAFF("STAFF"),
  OTHER("OTHER"),
  UNKNOWN__("UNKNOWN__"),;

  companion object {
    /**
     * Only six names are given here; UNKNOWN__ is left out.
     */
    val type: EnumType = EnumType("OrderCancelReason", listOf("CUSTOMER", "DECLINED", "FRAUD",
        "INVENTORY", "STAFF", "OTHER"))

    /**
     * A linear search, so "FRAUD" gives FRAUD and "LOST" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): OrderCancelReason = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__

    fun knownValues(): Array<OrderCancelReason> = arrayOf(
      CUSTOMER,
      DECLINED,
      FRAUD,
      INVENTORY,
      STAFF,
      OTHER,
    )
  }
}
