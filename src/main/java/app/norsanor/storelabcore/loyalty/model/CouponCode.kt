package app.norsanor.storelabcore.loyalty.model

/**
 * A discount code the customer enters at checkout.
 */
data class CouponCode(val couponCode: String)
