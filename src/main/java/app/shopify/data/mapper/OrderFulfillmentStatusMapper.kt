/*
 * Translates a Storefront fulfillment status into the domain OrderFulfillmentStatus by its text.
 */
package app.shopify.data.mapper

import app.norsanor.shopify.domain.model.OrderFulfillmentStatus
import com.shopify.buy3.Storefront

/**
 * Matching is on toString(), so any status whose text is not one of the nine names listed maps to
 * UNKNOWN_VALUE rather than throwing.
 */
internal fun Storefront.OrderFulfillmentStatus.toOrderFulfillmentStatus() = when (this.toString()) {
    "SCHEDULED" -> OrderFulfillmentStatus.SCHEDULED
    "PARTIALLY_FULFILLED" -> OrderFulfillmentStatus.PARTIALLY_FULFILLED
    "IN_PROGRESS" -> OrderFulfillmentStatus.IN_PROGRESS
    "ON_HOLD" -> OrderFulfillmentStatus.ON_HOLD
    "OPEN" -> OrderFulfillmentStatus.OPEN
    "PENDING_FULFILLMENT" -> OrderFulfillmentStatus.PENDING_FULFILLMENT
    "UNFULFILLED" -> OrderFulfillmentStatus.UNFULFILLED
    "RESTOCKED" -> OrderFulfillmentStatus.RESTOCKED
    "FULFILLED" -> OrderFulfillmentStatus.FULFILLED
    else -> OrderFulfillmentStatus.UNKNOWN_VALUE
}
