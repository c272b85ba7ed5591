/*
 * Stores an amount as text with an optional currency code.
 */
package app.norsanor.domain.model.shopify

import app.norsanor.core.toCurrencyString
import java.math.BigDecimal

data class Money(
    val amount: String,
    val currencyCode: String?
) {
    fun getCurrencyAmount() = BigDecimal(amount).toCurrencyString(currencyCode)

    /**
     * Non-numeric amounts throw NumberFormatException.
     */
    fun isGreaterThanZero(): Boolean = amount.toDouble() > 0
}
