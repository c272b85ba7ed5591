/*
 * Holds button settings; shape and style decode as Theme and Solid when omitted.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class Buttons(
    val border: Double,
    val shape: ButtonShape = ButtonShape.Theme,
    val style: ButtonStyle = ButtonStyle.Solid
)
