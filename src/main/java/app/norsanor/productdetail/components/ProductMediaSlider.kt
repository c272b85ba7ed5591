/*
 * Shows a product's media in a full-width horizontal pager whose height follows the bottom sheet's
 * offset, so the media area tracks where the sheet sits. Video items go to ProductVideoPlayer, and
 * every other content type loads as an image through Coil. When the variant changes, the pager
 * jumps to the image whose URL equals the variant's image URL. A tap passes the current page index
 * to openSlider, and a page indicator is drawn only when there is more than one item.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.HorizontalPagerIndicator
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.pxToDp
import app.norsanor.common.utils.toContentScale
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.resources.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductMediaSlider(
    product: Product,
    variant: ProductVariant?,
    scaffoldState: BottomSheetScaffoldState,
    openSlider: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val medias = product.medias
    val design = LocalNorsaNorDesign.current

    // The page count is read from the lambda, so it reflects the size of medias at each read.
    val state = rememberPagerState {
        medias.size
    }

    // The sheet offset is unavailable until the sheet has been laid out.
    val bottomSheetOffset = try {
        scaffoldState.bottomSheetState.requireOffset()
    } catch (ex: IllegalStateException) {
        // With the 0f fallback the height becomes 60 px before conversion, so the area is still
        // drawn before the sheet is measured.
        0f
    }

    // Keyed on variant, so it reruns only when the variant changes. Every match triggers a scroll,
    // so with duplicate URLs the last match wins. A null variant compares null with each imageUrl,
    // so only images without a URL match.
    LaunchedEffect(variant) {
        medias.forEachIndexed { index, media ->
            if (media.contentType == "IMAGE" && media.imageUrl == variant?.imageUrl) {
                state.scrollToPage(index)
            }
        }
    }

    Box(
        modifier = modifier
            .clickable(
                onClick = {
                    openSlider(state.currentPage)
                }
            )
            .fillMaxWidth()
            .height(maxOf(1.dp, (bottomSheetOffset.toInt() + 60).pxToDp().dp)),
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            state = state
        ) {
            val media = medias[it]
            when (media.contentType) {
                "VIDEO" -> {
                    // A video item without a URL leaves its page empty.
                    media.videoUrl?.let { videoUrl ->
                        ProductVideoPlayer(
                            uri = videoUrl
                        )
                    }
                }

                else -> {
                    val context = LocalContext.current
                    // Size.ORIGINAL loads the image at full resolution. The same placeholder shows
                    // while loading and on error. The scale comes from the design and falls back
                    // to Crop when any part of that chain is null.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(media.imageUrl)
                            .size(Size.ORIGINAL)
                            .crossfade(500)
                            .build(),
                        contentDescription = "product image",
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White),
                        placeholder = painterResource(R.drawable.placeholder_image),
                        error = painterResource(R.drawable.placeholder_image),
                        contentScale = design.images?.product?.scale?.toContentScale()
                            ?: ContentScale.Crop
                    )
                }
            }
        }
        // The indicator is skipped for a single item or none.
        if (medias.size > 1) {
            HorizontalPagerIndicator(
                state,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
                shape = if (design.theme == DesignTheme.Rounded) {
                    CircleShape
                } else {
                    RectangleShape
                }
            )
        }
    }
}
