/*
 * Shows a product's media as a horizontal pager with one page per item, opened at the page given
 * by index. Items with no url leave their page empty, and items of type "VIDEO" go to
 * ProductVideoPlayer. Every other item loads its full-size image with Coil inside a Zoomable, and
 * each page keeps its own ZoomableState. A page indicator appears only when there is more than one
 * item, and the close button calls navigateUp. Both follow the design theme's rounded or square
 * shape.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomIconButton
import app.norsanor.common.components.HorizontalPagerIndicator
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.ProductMedia
import app.norsanor.domain.model.norsanor.ProductMediaItem
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.resources.R

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun Slider(
    navigateUp: () -> Unit,
    productMedia: ProductMedia,
    index: Int,
    modifier: Modifier = Modifier,
) {
    val design = LocalNorsaNorDesign.current
    val media = productMedia.media
    // The page count comes from a lambda, so the pager follows the size of the list it reads.
    val state = rememberPagerState { media.size }

    // Scroll to the initially selected page once
    LaunchedEffect(true) {
        // The key true never changes, so this jumps to index only when Slider enters composition;
        // swiping afterwards does not re-run it.
        state.scrollToPage(index)
    }
    Box(modifier = modifier.fillMaxHeight()) {
        // page is the page being composed; index stays the initially selected one.
        HorizontalPager(state = state) { page: Int ->
            val zoomableState = rememberZoomableState(minScale = 1f, maxScale = 4f)
            // The zoom state above is remembered inside this page's own composition, so zooming
            // one page leaves the other pages at their own scale.
            val productMediaItem: ProductMediaItem = media[page]
            // The null check comes before the video branch, and it is what the !! below relies on.
            if (productMediaItem.url == null) return@HorizontalPager
            // The match is exact and case-sensitive, so any other content type, including null, is
            // shown as an image.
            if (productMediaItem.mediaContentType == "VIDEO") {
                ProductVideoPlayer(productMediaItem.url!!)
                return@HorizontalPager
            }

            // onDismiss returns false, so even a dismiss drag past the threshold springs back
            // through onDismissDragEnd; the dismiss gesture is also switched off here.
            Zoomable(
                modifier = Modifier.graphicsLayer {
                    // Clipping keeps the zoomed and panned image inside the page, so it does not
                    // draw over the neighbouring pages.
                    clip = true
                    alpha = 1f
                },
                state = zoomableState,
                enabled = true,
                onTap = {},
                dismissGestureEnabled = false,
                onDismiss = { false },
            ) {
                // Size.ORIGINAL requests the image at its full dimensions, so zooming up to 4x
                // enlarges the real pixels. The same placeholder appears while loading and after a
                // failure.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(productMediaItem.url)
                        .size(Size.ORIGINAL)
                        .crossfade(500)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.placeholder_image),
                    error = painterResource(R.drawable.placeholder_image)
                )
            }

        }

        // If there are more than one page, show an indicator
        if (media.size > 1) {
            // The indicator reads the same pager state as the pager, so it tracks swipes as they
            // happen.
            HorizontalPagerIndicator(
                pagerState = state,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 24.dp),
                shape = if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape,
            )
        }

        // The close button is drawn after the pager inside the Box, so it sits above the page
        // content at the top end.
        CustomIconButton(
            icon = Icons.Default.Close,
            onClick = navigateUp,
            shape = if (design.theme == DesignTheme.Rounded) CircleShape else RectangleShape,
            modifier = Modifier.align(Alignment.TopEnd)
        )
    }
}
