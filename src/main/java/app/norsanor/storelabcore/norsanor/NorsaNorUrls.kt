package app.norsanor.storelabcore.norsanor

import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer

private const val NORSANOR_HOST = "https://api.norsanor.app"

/**
 * [path] starts with "/", e.g. productionUrl("/api/activity").
 */
internal fun productionUrl(path: String): String = NORSANOR_HOST + path

internal fun stagingUrl(path: String): String = "$NORSANOR_HOST/staging$path"

/**
 * Sends "Authorization: Bearer [token]" with every request, not only after a 401 challenge.
 */
internal fun Auth.authConfig(token: String) {
    bearer {
        loadTokens { BearerTokens(token, "") }
        sendWithoutRequest { true }
    }
}
