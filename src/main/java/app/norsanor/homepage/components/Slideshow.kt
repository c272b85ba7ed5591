/*
 * Shows a slideshow cell as a horizontally paged set of images loaded from the cell's image paths.
 * Its height comes from the cell's height setting, measured against the whole device screen. One
 * pager state drives both the image pager and the page indicator drawn at the bottom. A keyed
 * effect restarts the page timer on every page change, whether the change comes from a swipe or
 * from the timer itself. The design theme decides whether the frame and the indicator background
 * are rounded or square.
 */
package app.norsanor.homepage.components

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.HorizontalPagerIndicator
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.pxToDp
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.Slideshow

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Slideshow(cell: Slideshow, modifier: Modifier = Modifier) {
    val images = cell.imagePaths
    val design = LocalNorsaNorDesign.current
    val isRounded = design.theme == DesignTheme.Rounded

    // The page count is read from the list size, so an empty list gives a pager with no pages and
    // images[page] is never read.
    val slideshowState = rememberPagerState(pageCount = { images.size })
    val coroutineScope = rememberCoroutineScope()
    // These measure the full device display in pixels, not the space this composable is actually
    // given.
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    // Worked for a 1080 px wide screen: Medium gives a 1080 px square, Large gives 1080 * 3 / 2 =
    // 1620 px, and Adapt with a ratio of 0.5 gives 540 px. In each case toInt drops any fraction
    // before the pixel value is converted.
    val slideshowHeight: Dp = when (cell.height) {
        Height.FullScreen -> screenHeight.pxToDp().dp
        Height.Adapt -> (screenWidth * cell.defaultAspectRatio).toInt().pxToDp().dp
      // TODO:  What if the provided images have different aspect ratios?
        Height.Medium -> screenWidth.pxToDp().dp
        Height.Large -> (screenWidth * 3 / 2).toInt().pxToDp().dp
    }

    // Advance to the next page after the configured interval each time the page changes
    LaunchedEffect(slideshowState.currentPage) {
        // The interval is given in seconds and is converted here to milliseconds. Because the
        // effect is keyed on the current page, a pending wait is cancelled whenever the page
        // changes.
        delay(cell.timeInterval * 1000L)
        coroutineScope.launch { slideshowState.slideshowPageAnimation() }
    }

    // In the rounded theme the padding is applied before the clip and the height, so the corners
    // are cut inside the margin and the set height does not include the padding.
    Box(
        modifier = if (isRounded) Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(5))
            .height(slideshowHeight)
            .fillMaxWidth()
        else Modifier
            .height(slideshowHeight)
            .fillMaxWidth()
    ) {
        HorizontalPager(
            state = slideshowState
        ) { page ->
            val context = LocalContext.current
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(images[page])
                    .size(Size.ORIGINAL)
                    .build()
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }
        
        // A single image gets no indicator, and neither does an empty list.
        if (images.size > 1) Box(
            modifier = Modifier
                .padding(bottom = 18.dp)
                .background(
                    Color.Gray.copy(alpha = 0.8f),
                    shape = if (isRounded) CircleShape else RectangleShape
                )
                .align(Alignment.BottomCenter)
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            HorizontalPagerIndicator(
                pagerState = slideshowState,
                activeColor = Color.White,
                inactiveColor = Color.DarkGray.copy(alpha = 0.5f),
                shape = if (isRounded) CircleShape else RectangleShape
            )
        }
    }
}
