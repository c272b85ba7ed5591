/*
 * Lists button fill styles, each serialized under the lowercase name shown.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ButtonStyle {
    @SerialName("solid") Solid,
    @SerialName("outline") Outline,
    @SerialName("text") Text
}
