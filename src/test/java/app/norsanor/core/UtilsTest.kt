/*
 * Checks two helpers of app.norsanor.core: how toCurrencyString formats a BigDecimal, and how
 * onRequest turns a block's result or thrown exception into a Resource.
 */
package app.norsanor.core

import java.math.BigDecimal
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {

    @Test
    fun currencyStringRoundsUpAndShowsTheSymbolAndCode() {
        // 1234.561 becomes 1,234.57, with grouping, the symbol in front and the code after.
        assertEquals("$1,234.57 USD", BigDecimal("1234.561").toCurrencyString("USD"))
        // With isFromCollections set, the code is left off.
        assertEquals("£12.00", BigDecimal("12").toCurrencyString("GBP", isFromCollections = true))
        // The whole symbol, "CA$" not its last "$"; a symbol that is the code, such as "CHF", adds none.
        assertEquals("CA$5.00 CAD", BigDecimal("5").toCurrencyString("CAD"))
        assertEquals("7.50 CHF", BigDecimal("7.5").toCurrencyString("CHF"))
        // With no currency given, neither symbol nor code appears; 0.091 goes up to 0.10.
        assertEquals("0.10", BigDecimal("0.091").toCurrencyString())
    }

    @Test
    fun onRequestTurnsAThrownExceptionIntoAFriendlyError() = runBlocking {
        // The timeout is caught and returned as an Error, not rethrown.
        val error = onRequest<String> { throw SocketTimeoutException() }
        assertTrue(error is Resource.Error)
        assertEquals("The request timed out. Please try again.", error.message)
        // A block that returns normally gives its value as data.
        assertEquals("ok", onRequest { "ok" }.data)
    }
}
