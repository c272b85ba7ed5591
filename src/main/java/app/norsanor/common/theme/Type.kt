package app.norsanor.common.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import app.norsanor.domain.model.norsanor.design.Fonts
import app.norsanor.resources.R

/**
 * The bundled fonts by the design's font name with case, spaces and punctuation dropped, e.g.
 * "Open Sans Condensed" is opensanscondensed.
 */
private val bundledFonts = mapOf(
    "abrilfatface" to R.font.abrilfatfaceregular,
    "bebasneue" to R.font.bebasneueregular,
    "crimsontext" to R.font.crimsontextregular,
    "inter" to R.font.interregular,
    "kanit" to R.font.kanitregular,
    "lato" to R.font.latoregular,
    "librebaskerville" to R.font.librebaskervilleregular,
    "lora" to R.font.loraregular,
    "manrope" to R.font.manroperegular,
    "merriweather" to R.font.merriweatherregular,
    "montserrat" to R.font.montserratregular,
    "nixieone" to R.font.nixieoneregular,
    "opensanscondensed" to R.font.opensanscondensedregular,
    "opensans" to R.font.opensansregular,
    "opensanssemicondensed" to R.font.opensanssemicondensedregular,
    "oxygen" to R.font.oxygenregular,
    "playfairdisplay" to R.font.playfairdisplayregular,
    "poppins" to R.font.poppinsregular,
    "raleway" to R.font.ralewayregular,
    "roboto" to R.font.robotoregular,
    "robotoslab" to R.font.robotoslabregular,
    "sourcesanspro" to R.font.sourcesansproregular,
    "yesevaone" to R.font.yesevaoneregular,
)

/**
 * A font the app does not bundle falls back to the system default.
 */
private fun fontFamily(name: String): FontFamily =
    bundledFonts[name.lowercase().filter { it.isLetterOrDigit() }]?.let { FontFamily(Font(it)) }
        ?: FontFamily.Default

/**
 * Headings take the design's heading font and all other text its paragraph font; without fonts
 * the Material defaults apply.
 */
fun Fonts?.typography(): Typography {
    if (this == null) return Typography()
    val headings = fontFamily(this.headings)
    val paragraphs = fontFamily(this.paragraphs)
    return Typography(defaultFontFamily = paragraphs).run {
        copy(
            h1 = h1.copy(fontFamily = headings),
            h2 = h2.copy(fontFamily = headings),
            h3 = h3.copy(fontFamily = headings),
            h4 = h4.copy(fontFamily = headings),
            h5 = h5.copy(fontFamily = headings),
            h6 = h6.copy(fontFamily = headings),
        )
    }
}
