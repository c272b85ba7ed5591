/*
 * Pairs a Palette with a ColoursTheme, serialized together as one object.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class Colours(
    val palette: Palette,
    val theme: ColoursTheme,
)
