package app.norsanor.common.components

import android.os.Build

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import app.norsanor.resources.R

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size

/**
 * A composable function that renders a GIF image using the Coil image loading library.
 * The function uses the `rememberAsyncImagePainter` ImageRequest builder and configures
 * the image loader and painter with the provided data.
 *
 * @param data The data source for the GIF image, which can be a URL or a resource identifier.
 * @param modifier The modifier for styling and layout adjustments.
 */
@Composable
fun CustomGIF(
    data: Any,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // From API 28 the platform ImageDecoder decodes animated images. Older devices need
            // Coil's GifDecoder, or only a still frame is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()

    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context).data(data)
            .apply {
                // Loads the GIF at its intrinsic size instead of downscaling it to the view.
                // `Crop` then scales the frames to fill.
                size(Size.ORIGINAL)
            }.build(),
        imageLoader = imageLoader
    )

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * A composable function for displaying an image with optional overlay and custom shape.
 *
 * This function utilizes the `AsyncImage` component to load and display an image from a given URL.
 * It also provides the option to apply an overlay on top of the image using either a solid color
 * or a gradient brush. The overlay alpha is adjusted to provide a subtle transparency effect.
 *
 * @param imageUrl The URL of the image to be loaded.
 * @param contentDescription The content description for accessibility purposes.
 * @param modifier The modifier for styling and layout adjustments.
 * @param overlayColor The color of the overlay to be applied on top of the image. Default is null.
 * @param overlayBrush The gradient brush for the overlay. Default is null.
 * @param contentScale The scaling mode for the image content. Default is [ContentScale.Crop].
 * @param alignment The alignment of the image within its bounds. Default is [Alignment.Center].
 * @param shape The shape of the image container. Default is [RectangleShape].
 */
@Composable
fun CustomImage(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    overlayColor: Color? = null,
    overlayBrush: Brush? = null,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    shape: Shape = RectangleShape,
) {
    // Starts true so the spinner shows until the request ends. Success and error both clear it, so
    // a failed load shows the placeholder without a spinner.
    var isImageLoading by remember { mutableStateOf(true) }
    Surface(
        shape = shape, color = Color.Transparent
    ) {
        val context = LocalContext.current
        // Default overlay: an unsized Box with no background draws nothing.
        var overlayModifier = Modifier.alpha(1f)

        AsyncImage(
            model = ImageRequest.Builder(context).data(imageUrl).crossfade(500)
                .build(),
            modifier = modifier
                .fillMaxSize()
                .testTag("SLImage"),
            contentDescription = contentDescription,
            error = painterResource(R.drawable.placeholder_image),
            onSuccess = { isImageLoading = false },
            onError = { isImageLoading = false },
            alignment = alignment,
            contentScale = contentScale,
        )
        // When both are given, the colour wins and the brush is ignored.
        if (overlayColor != null) {
            // At 0.2 alpha the overlay only tints the image at 20 % opacity.
            overlayModifier = Modifier
                .alpha(0.2f)
                .fillMaxSize()
                .background(overlayColor)
        } else if (overlayBrush != null) {
            overlayModifier = Modifier
                .alpha(0.2f)
                .fillMaxSize()
                .background(overlayBrush)
        }
        // Surface stacks its children, so order sets layering: image, then overlay, then spinner
        // on top.
        Box(
            modifier = overlayModifier
        )
        if (isImageLoading) {
            CircularProgress(modifier = Modifier.fillMaxSize())
        }
    }
}
