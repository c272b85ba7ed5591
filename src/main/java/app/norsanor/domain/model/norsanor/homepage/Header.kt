/*
 * Header logo settings: alignment, size, use flag, optional logo and aspect ratio.
 */
package app.norsanor.domain.model.norsanor.homepage

data class Header(
    val logoAlignment: Gravity,
    val logoSize: Float,
    val logo: String?,
    val useLogo: Boolean,
    val logoAspectRatio: Float?,
)
