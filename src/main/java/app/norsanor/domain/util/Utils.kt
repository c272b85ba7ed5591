package app.norsanor.domain.util

import android.util.Base64

/**
 * Upper-case ISO codes of the languages the app supports; the first is the fallback.
 */
val listOfSupportedLanguages = listOf("EN", "DE", "FR", "ES", "IT", "NL")

/**
 * The condition is a comma-separated list of tags; it holds when the product has any of them,
 * ignoring case. A blank condition always holds.
 */
fun doTagsSatisfyCondition(tags: List<String>, condition: String): Boolean {
    val wanted = condition.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    return wanted.isEmpty() || wanted.any { tag -> tags.any { it.equals(tag, ignoreCase = true) } }
}

/**
 * Turns a lifetime in seconds into the epoch milliseconds at which it ends.
 */
fun Long.addCurrentTimeMillis(): Long = System.currentTimeMillis() + this * 1000

/**
 * URL-safe and unwrapped, as the result becomes a path segment of a route or deep link.
 */
fun String.toBase64(): String = Base64.encodeToString(toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

fun String.fromBase64(): String = String(Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP))

@JvmName("encodeToBase64")
fun toBase64(value: String): String = value.toBase64()

@JvmName("decodeFromBase64")
fun fromBase64(value: String): String = value.fromBase64()
