package app.norsanor.shopify.domain.model

/**
 * The Storefront API's order statuses, plus CANCELLED, FAILURE and ERROR from the fulfillments of
 * the Customer Account API.
 */
enum class OrderFulfillmentStatus {
    SCHEDULED,
    PARTIALLY_FULFILLED,
    IN_PROGRESS,
    ON_HOLD,
    OPEN,
    PENDING_FULFILLMENT,
    UNFULFILLED,
    RESTOCKED,
    FULFILLED,
    UNKNOWN_VALUE,
    CANCELLED,
    FAILURE,
    ERROR,
}
