package app.norsanor.storelabcore.loyalty.model

/**
 * Either the coupon a redemption gave, or why the redemption failed.
 */
data class CouponResult(
    val coupon: CouponCode?,
    val error: Throwable?
)
