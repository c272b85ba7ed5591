/*
 * Result of a loyalty customer lookup: the customer and an error, both nullable.
 */
package app.norsanor.storelabcore.loyalty.model

data class CustomerResult(
    val loyaltyCustomer: LoyaltyCustomer?,
    val error: Throwable?
)
