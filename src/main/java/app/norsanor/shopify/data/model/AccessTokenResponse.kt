package app.norsanor.shopify.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token exchange answers without id_token and refresh_token, so both default to null.
 */
@Serializable
data class AccessTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("id_token") val idToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
)
