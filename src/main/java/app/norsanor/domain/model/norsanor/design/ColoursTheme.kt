/*
 * Four theme choices that a Colours value can carry.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ColoursTheme {
    /**
     * Encoded form uses these lowercase names, so renaming constants keeps stored data readable.
     */
    @SerialName("white")
    White,
    @SerialName("bold")
    Bold,
    @SerialName("black")
    Black,
    @SerialName("accent")
    Accent,
}
