/*
 * Formatting and error helpers. Prices become fixed English-style strings, and exceptions become
 * user-facing messages or are logged. onRequest uses the last two when a request fails.
 */
@file:JvmName("UtilsKt")

package app.norsanor.core

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import timber.log.Timber

/**
 * Example: 1234.561 with a currency code gives the symbol (none when it is the code itself, as in
 * "CHF"), then "1,234.57", then " " and the code. With isFromCollections the code is
 * left off.
 */
fun BigDecimal.toCurrencyString(
    currencyCode: String? = null,
    isFromCollections: Boolean = false,
): String {
    val decimalFormatSymbols = DecimalFormatSymbols(Locale.ENGLISH)
    val df = DecimalFormat("#,##0.00", decimalFormatSymbols)
    // CEILING rounds toward positive infinity, so 1234.561 gives 1234.57 but -1.005 gives -1.00,
    // not -1.01.
    df.roundingMode = RoundingMode.CEILING
    var price = df.format(this)
    val currencySymbol =
        if (currencyCode.isNullOrEmpty()) "" else Currency.getInstance(currencyCode)
            .getSymbol(Locale.ENGLISH)
    val symbol = currencySymbol.takeUnless { it == currencyCode }.orEmpty()
    price = when {
        !currencyCode.isNullOrEmpty() && !isFromCollections -> symbol + price + " " + currencyCode
        !currencyCode.isNullOrEmpty() && isFromCollections -> symbol + price
        else -> price!!
    }
    return price
}

/**
 * Matches by type, so subclasses of these exceptions get the same message; every other throwable
 * gets the generic one.
 */
fun Throwable.toFriendlyErrorMessage(): String {
    return when (this) {
        is SocketTimeoutException -> {
            "The request timed out. Please try again."
        }
        is UnknownHostException -> {
            "Please check your internet connection."
        }
        else -> {
            "An unexpected error occurred. Please try again."
        }
    }
}

/**
 * Only hands the exception to Timber at error level; where it ends up depends on which Timber
 * trees are planted.
 */
fun logToSentry(exception: Exception) {
    Timber.e(exception)
}
