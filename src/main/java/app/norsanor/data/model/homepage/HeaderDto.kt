package app.norsanor.data.model.homepage

import kotlinx.serialization.Serializable

/**
 * logoAlignment is a Gravity raw value; useLogo is 1 to show the client's logo instead of its name.
 */
@Serializable
data class HeaderDto(
    val logoAlignment: Int,
    val logoSize: Float,
    val logo: String?,
    val useLogo: Int,
    val logoAspectRatio: Float?,
)
