/*
 * Lists the colour-harmony schemes that a palette can name.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
enum class PaletteVariation {
    Complementary, Triadic, Analogous, Tetradic
}
