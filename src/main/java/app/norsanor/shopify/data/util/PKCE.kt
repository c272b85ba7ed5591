/*
 * Creates PKCE strings: callers make a verifier first and then derive its challenge from it.
 */
package app.norsanor.shopify.data.util

import com.soywiz.krypto.SecureRandom
import com.soywiz.krypto.sha256

object PKCE {
    private const val CODE_VERIFIER_LENGTH = 43
    private const val ALLOWED_CHARACTERS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    fun generateCodeVerifier(): String {
        return (1..CODE_VERIFIER_LENGTH)
            .map { ALLOWED_CHARACTERS.random(SecureRandom) }
            .joinToString("")
    }

    /**
     * The 32-byte SHA-256 digest gives 44 Base64 characters with one '=' pad, so the base64url
     * result is 43 characters.
     */
    fun generateCodeChallenge(verifier: String): String {
        val digest = verifier.encodeToByteArray().sha256()
        // Base64url encoding without padding
        return digest.base64
            .replace("+", "-")
            .replace("/", "_")
            .replace("=", "")
    }

}
