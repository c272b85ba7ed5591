/*
 * Draws the homepage top bar: the client's logo image or, failing that, the client's name as
 * auto-sized headline text. The header picks which one is shown, where it sits and how wide its
 * box is. The content sits in an 8dp-padded box. Both the outer box and the inner logo box use the
 * same alignment, so the logo box is placed and filled the same way.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.AutoSizeText
import app.norsanor.common.mapper.composeAlignment
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.storelabcore.Platform
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder

@Composable
fun HomeTopBarContent(
    homepage: Homepage,
    platform: Platform?,
    modifier: Modifier = Modifier
) {
    val header = homepage.header
    // A null header or null logoAlignment falls back to Alignment.Center; otherwise
    // composeAlignment maps the header value to a Compose alignment.
    val navTitleAlignment = header?.logoAlignment?.let { composeAlignment(it) } ?: Alignment.Center

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .padding(8.dp),
        contentAlignment = navTitleAlignment,
    ) {
        // When header or logoSize is null the size defaults to 90, so with 400dp of width left
        // after padding the logo box is 400 × 0.9 = 360dp wide.
        val context = LocalContext.current
        // The logo box width is the available width scaled by the header's logo size, a percentage
        val logoWidth = maxWidth * ((header?.logoSize ?: 90f) / 100f)
        // The loader gets an SvgDecoder factory so Coil can decode SVG logos as well as its usual
        // bitmap formats.
        val imageLoader = ImageLoader.Builder(context)
            .components {
                add(SvgDecoder.Factory())
            }
            .build()
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(logoWidth),
            contentAlignment = navTitleAlignment
        ) {

            // A null header or null useLogo counts as false, so the client name is shown instead
            // of the logo.
            if (header?.useLogo ?: false) {
                // The logo may be null when platform or client is null; it is still passed to the
                // painter as the image model.
                val decoratorImage = platform?.client?.logo

                        Image(
                            rememberAsyncImagePainter(
                                decoratorImage,
                                imageLoader,
                            ), contentDescription = "Client Logo",
                            modifier =
                                Modifier
                                    .testTag("Client Logo")
                                    .fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )

            } else {
                // The text becomes an empty string when platform or client is null; the navigation
                // title color comes from the theme and the size and font from headlineMedium.
                AutoSizeText(
                    text = platform?.client?.name ?: "",
                    style =
                        TextStyle(
                            color = NorsaNorTheme.colors.navigationTitleText,
                            fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                            fontFamily = MaterialTheme.typography.headlineMedium.fontFamily
                        )
                )
            }
        }
    }
}
