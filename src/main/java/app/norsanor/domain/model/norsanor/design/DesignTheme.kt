/*
 * Two theme styles, read and written as the lowercase names rounded and square.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DesignTheme {
    @SerialName("rounded")
    Rounded,

    @SerialName("square")
    Square,
}
