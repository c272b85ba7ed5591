/*
 * Models a serializable colour palette built from hex colour strings.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * primaryVariationHex is stored under the serialized key primaryVariantHex; missing fields fall
 * back to the defaults shown.
 */
@Serializable
data class Palette(
    val accentHex: String = "#000000",
    val primaryHex: String = "#000000",
    @SerialName("primaryVariantHex")
    val primaryVariationHex: String? = null,
    val name: String? = null,
    val variation: PaletteVariation? = null
)
