/*
 * Checks the Base64 helpers, the tag condition and expiry times, and the order in which
 * UiMessageManager and ObservableLoadingCounter release their state.
 */
package app.norsanor.domain.util

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {

    @Test
    fun base64IsUrlSafeUnwrappedAndRoundTrips() {
        // Repeated three times, the id encodes to well over 76 characters, the length at which a
        // wrapping encoder would insert a line break.
        val id = "gid://shopify/Collection/4242?title=Shoes & Boots ~ sale".repeat(3)
        val encoded = id.toBase64()
        assertFalse(encoded.contains('/') || encoded.contains('+') || encoded.contains('\n'))
        assertEquals(id, encoded.fromBase64())
        assertEquals(id, fromBase64(toBase64(id)))
    }

    @Test
    fun tagConditionHoldsWhenAnyListedTagIsPresent() {
        // Tags match regardless of case, and a comma-separated condition with spaces holds when
        // any listed tag is present; a blank condition holds even with no tags.
        assertTrue(doTagsSatisfyCondition(listOf("Sale", "New"), "new"))
        assertTrue(doTagsSatisfyCondition(listOf("x"), "a, x"))
        assertFalse(doTagsSatisfyCondition(listOf("x"), "a,b"))
        assertTrue(doTagsSatisfyCondition(emptyList(), " "))
    }

    @Test
    fun lifetimeInSecondsBecomesAnEpochTimeInMillis() {
        val before = System.currentTimeMillis()
        val expiry = 3600L.addCurrentTimeMillis()
        // 3600 seconds is 3,600,000 milliseconds past the time read before the call, with up to
        // one second allowed for the call itself.
        assertTrue(expiry - before in 3_600_000L..3_601_000L)
    }

    @Test
    fun messagesShowOldestFirstUntilCleared() = runBlocking {
        val manager = UiMessageManager()
        val first = UiMessage("first")
        manager.emitMessage(first)
        manager.emitMessage(UiMessage("second"))
        assertEquals("first", manager.message.value?.message)
        // Clearing by id drops only that message and shows the next one.
        manager.clearMessage(first.id)
        assertEquals("second", manager.message.value?.message)
        manager.clearMessage(manager.message.value!!.id)
        assertNull(manager.message.value)
    }

    @Test
    fun loadingStaysOnUntilEveryLoaderIsRemoved() {
        val counter = ObservableLoadingCounter()
        counter.addLoader()
        counter.addLoader()
        counter.removeLoader()
        assertTrue(counter.observable.value)
        counter.removeLoader()
        assertFalse(counter.observable.value)
    }
}
