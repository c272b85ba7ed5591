/*
 * An error body; error and error_description default to null when missing.
 */
package app.norsanor.shopify.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: String? = null,
    @SerialName("error_description") val errorDescription: String? = null,
)
