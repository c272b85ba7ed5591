/*
 * Pairs an access token string with its expiry as a Long.
 */
package app.norsanor.domain.model.shopify

data class CustomerAccessToken(
    val accessToken: String,
    val expiresAt: Long
)
