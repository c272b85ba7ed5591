/*
 * Names the loyalty providers an integration reports as its loyaltyType.
 */
package app.norsanor.storelabcore.loyalty.model

enum class LoyaltyType {
    SMILE_IO,
    YOTPO,
    STAMPED,
    LOYALTY_LION
}
