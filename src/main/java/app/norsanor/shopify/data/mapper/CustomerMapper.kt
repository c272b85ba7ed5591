package app.norsanor.shopify.data.mapper

import app.norsanor.shopify.customer.GetCustomerQuery
import app.norsanor.shopify.customer.GetOrdersQuery
import app.norsanor.shopify.customer.type.FulfillmentStatus
import app.norsanor.shopify.domain.model.Customer
import app.norsanor.shopify.domain.model.CustomerOrder
import app.norsanor.shopify.domain.model.OrderFulfillmentStatus
import app.norsanor.shopify.domain.model.PagedOrders

internal fun GetCustomerQuery.Customer.toCustomer() = Customer(
    id = id,
    firstName = firstName,
    lastName = lastName,
    email = emailAddress?.emailAddress,
    phone = phoneNumber?.phoneNumber,
    displayName = displayName,
)

/**
 * The cursor is passed on only while another page exists, so a null nextCursor ends paging.
 */
internal fun GetOrdersQuery.Orders.toPagedOrders() = PagedOrders(
    orders = nodes.map { it.toCustomerOrder() },
    nextCursor = pageInfo.endCursor.takeIf { pageInfo.hasNextPage },
)

/**
 * A missing subtotal or tax gives the string "null", as in the Storefront order mapper.
 */
internal fun GetOrdersQuery.Node.toCustomerOrder() = CustomerOrder(
    id = id,
    email = email,
    orderNo = number,
    totalPrice = totalPrice.amount.toString(),
    totalShippingFee = totalShipping.amount.toString(),
    subtotalPrice = subtotal?.amount.toString(),
    totalTax = totalTax?.amount.toString(),
    cancelReason = cancelReason?.rawValue,
    cancelledAt = cancelledAt?.toString(),
    fulfillmentStatus = fulfillments.nodes.firstOrNull()?.status.toOrderFulfillmentStatus(),
    processedAt = processedAt.toString(),
    statusUrl = statusPageUrl.toString(),
    currencyCode = totalPrice.currencyCode.rawValue,
    productIds = lineItems.nodes.mapNotNull { it.productId },
)

/**
 * The query reads only the first fulfillment; an order without one is still unfulfilled.
 */
internal fun FulfillmentStatus?.toOrderFulfillmentStatus() = when (this) {
    null -> OrderFulfillmentStatus.UNFULFILLED
    FulfillmentStatus.PENDING -> OrderFulfillmentStatus.PENDING_FULFILLMENT
    FulfillmentStatus.OPEN -> OrderFulfillmentStatus.OPEN
    FulfillmentStatus.SUCCESS -> OrderFulfillmentStatus.FULFILLED
    FulfillmentStatus.CANCELLED -> OrderFulfillmentStatus.CANCELLED
    FulfillmentStatus.ERROR -> OrderFulfillmentStatus.ERROR
    FulfillmentStatus.FAILURE -> OrderFulfillmentStatus.FAILURE
    FulfillmentStatus.UNKNOWN__ -> OrderFulfillmentStatus.UNKNOWN_VALUE
}
