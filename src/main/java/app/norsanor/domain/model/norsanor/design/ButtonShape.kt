/*
 * Lists the button corner shapes, each read and written under the lowercase serial name shown.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ButtonShape {
    @SerialName("square") Square,
    @SerialName("rounded") Rounded,
    @SerialName("pill") Pill,
    @SerialName("theme") Theme
}
