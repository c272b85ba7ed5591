/*
 * Loyalty customer model; the id and the available points balance are held as strings.
 */
package app.norsanor.storelabcore.loyalty.model

data class LoyaltyCustomer(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val availablePoints: String,
    val referralUrl: String?,
    val loyaltyInfoUrl: String?
)
