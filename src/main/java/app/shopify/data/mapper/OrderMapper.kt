/*
 * Builds the domain CustomerOrder from a Storefront order, turning prices into strings and
 * collecting the products bought. A missing total price, shipping price or currency becomes the
 * text "null", since toString() is called on a nullable value.
 */
package app.shopify.data.mapper

import app.norsanor.shopify.domain.model.CustomerOrder
import com.shopify.buy3.Storefront

/**
 * A missing subtotal or tax reads as "0.0".
 */
internal fun Storefront.Order.toCustomerOrder() =
    CustomerOrder(
        id = this.id.toString(),
        email = email,
        orderNo = this.orderNumber.toInt(),
        totalPrice = this.totalPrice?.amount.toString(),
        totalShippingFee = this.totalShippingPrice?.amount.toString(),
        subtotalPrice = this.subtotalPrice?.amount ?: "0.0",
        totalTax = this.totalTax?.amount ?: "0.0",
        cancelReason = this.cancelReason?.name,
        cancelledAt = this.canceledAt?.toString(),
        fulfillmentStatus = this.fulfillmentStatus.toOrderFulfillmentStatus(),
        processedAt = this.processedAt.toString(),
        statusUrl = this.statusUrl,
        currencyCode = this.totalPrice?.currencyCode.toString(),
        productIds = this.lineItems.nodes.mapNotNull {
            // Line items without a variant or product are dropped, and an ID repeats when two
            // items share a product.
            it.variant?.product?.id?.toString()
        },
    )
