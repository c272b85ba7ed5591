/*
 * Renders one home-page cell made of an image, a heading, a message and buttons. The cell's size
 * comes from the screen, and an optional effect follows how far the cell has scrolled into view.
 * ImageWithTextOverlay works out the height, the message line limit and the scroll-driven scale,
 * alpha or offset. It then passes these as a modifier to one of two layouts: text laid over the
 * image, or text stacked beneath it. Both layouts defer taps the same way: a tap stores the button
 * and raises a flag, and a later composition clears the flag and hands the button to
 * HandleClickAction with the collection, product and web callbacks.
 */
package app.norsanor.homepage.components

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomGIF
import app.norsanor.common.components.CustomImage
import app.norsanor.common.mapper.composeAlignment
import app.norsanor.common.mapper.composeHorizontalAlignment
import app.norsanor.common.mapper.composeHorizontalArrangement
import app.norsanor.common.mapper.composeTextAlignment
import app.norsanor.common.mapper.defaultInsets
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.CollectVisibleItemInfo
import app.norsanor.common.utils.intentForUrl
import app.norsanor.common.utils.pxToDp
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.homepage.Height
import app.norsanor.domain.model.norsanor.homepage.ImageWithText
import kotlin.math.roundToInt

/**
 * Entry point for one list cell. index must be this cell's position in the list that listState
 * drives, because each scroll effect looks up that item's layout info.
 */
@Composable
fun ImageWithTextOverlay(
    index: Int,
    cell: ImageWithText,
    listState: LazyListState,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    // These are raw display metrics in physical pixels for the whole screen, not the composable's
    // own constraints; they are converted to dp with pxToDp below.
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val context = LocalContext.current

    // Medium is a square as tall as the screen is wide. Adapt scales the width by the cell's
    // aspect ratio (e.g. 1080 px × 0.75 = 810 px). Large is 1.5 × width, and FullScreen is the
    // whole screen height.
    val viewHeight: Dp = when (cell.height) {
        Height.Medium -> {
            screenWidth.pxToDp().dp
        }

        Height.Adapt -> {
            val height = (screenWidth.toDouble() * cell.defaultAspectRatio).toInt()
            height.pxToDp().dp
        }

        Height.Large -> {
            val height = (screenWidth.toDouble() * 1.5).toInt()
            height.pxToDp().dp
        }

        Height.FullScreen -> {
            screenHeight.pxToDp().dp
        }
    }

    // in case of stacked layout we fixed the layout so no need t use this value
    // the message line count is scaled down with the area of the view
    val viewArea = viewHeight * screenWidth.pxToDp() / 10000
    // viewArea is the height in dp times the width in dp divided by 10000, kept as a Dp. The first
    // multiple of 5 from 5 to 50 that exceeds viewArea picks the branch below; the result is null
    // when viewArea is 50 or more.
    val maxLines = (5..50 step 5).firstOrNull { viewArea < it.dp }.let {
        // The candidate is always a multiple of 5, so the first branch catches only 10, the second
        // only 15 and the third only 20. Example: 360 dp by 360 dp gives 12.96, threshold 15, so
        // 12.96 / 2 gives 6 lines. An area of 8 gives threshold 10 and 8 / 5 gives 1 line.
        when (it) {
            in 6..10 -> {
                (viewArea / 5).value.toInt()
            }

            in 10..15 -> {
                (viewArea / 2).value.toInt()
            }

            in 15..20 -> {
                (viewArea.value / 1.5).toInt()
            }

            else -> {
                // Areas under 5, areas from 20 upward and a null threshold all use the area itself
                // as the line count; an area of 30.4 gives 30 lines.
                viewArea.value.toInt()
            }
        }
    }

    // Animation state shared by every branch. The starting values leave the cell unscaled, opaque
    // and unshifted, and None keeps them that way.
    val alpha = remember { mutableFloatStateOf(1f) }
    val offsetY = remember { mutableIntStateOf(0) }
    val offsetX = remember { mutableIntStateOf(0) }
    val scale = remember { mutableFloatStateOf(1f) }

    // Only the branch that matches cell.animation registers a visibility collector, so at most one
    // of the four states ever changes.
    when (cell.animation) {
        ImageWithText.AnimationType.None -> {
            //  by default do nothing
        }

        ImageWithText.AnimationType.FadeIn -> {
            // visibleHeight counts the item's pixels above the viewport's bottom edge, and
            // dividing by the item's size gives the revealed fraction. That fraction passes 1 once
            // the item's top is more than its own height above the edge. Example: size 1000,
            // offset 1600 and viewport end 2000 give 0.4.
            listState.CollectVisibleItemInfo(index) { item ->
                if (item != null) {
                    val layoutInfo = listState.layoutInfo
                    val visibleHeight = layoutInfo.viewportEndOffset - item.offset
                    val visibleFraction = visibleHeight / item.size.toFloat()
                    // Alpha takes the fraction directly, so the cell fades in as it enters from
                    // below; a null item keeps the last value.
                    alpha.floatValue = visibleFraction
                }
            }
        }

        ImageWithText.AnimationType.SlideUp -> {
            listState.CollectVisibleItemInfo(index) { item ->
                if (item != null) {
                    val layoutInfo = listState.layoutInfo
                    val visibleHeight = layoutInfo.viewportEndOffset - item.offset
                    val visibleFraction = visibleHeight / item.size.toFloat()
                    // The starting shift is a tenth of the item's height in pixels. With size 1000
                    // and fraction 0.4 the shift is 40, so the cell sits 60 px lower than its
                    // resting place and reaches 0 when fully revealed.
                    val totalUpShift = (0.1 * item.size).roundToInt()
                    if (visibleFraction < 1.0f) {
                        // no alpha so we can simulate alpha using offset
                        val shift = (visibleFraction * totalUpShift).roundToInt()
                        offsetY.intValue = totalUpShift - shift
                    } else {
                        // Once the fraction reaches 1, the offset is pinned at zero, so further
                        // scrolling no longer moves the cell.
                        offsetY.intValue = 0
                    }
                }
            }
        }

        ImageWithText.AnimationType.SlideLeft -> {
            listState.CollectVisibleItemInfo(index) { item ->
                if (item != null) {
                    val layoutInfo = listState.layoutInfo
                    val visibleHeight = layoutInfo.viewportEndOffset - item.offset
                    val visibleFraction = visibleHeight / item.size.toFloat()
                    // Same arithmetic with a negative total. Size 1000 and fraction 0.4 give -100
                    // - (-40) = -60, so the cell starts 100 px to the left and moves right to 0 as
                    // it is revealed.
                    val totalLeftShift = -(0.1 * item.size).roundToInt()
                    if (visibleFraction < 1.0f) {
                        // no alpha so we can simulate alpha using offset
                        val shift = (visibleFraction * totalLeftShift).roundToInt()
                        offsetX.intValue = totalLeftShift - shift
                    } else {
                        offsetX.intValue = 0
                    }
                }
            }
        }

        ImageWithText.AnimationType.FocusIn -> {
            listState.CollectVisibleItemInfo(index) { item ->
                if (item != null) {
                    val layoutInfo = listState.layoutInfo
                    val visibleHeight = layoutInfo.viewportEndOffset - item.offset
                    val visibleFraction = visibleHeight / item.size.toFloat()
                    if (visibleFraction < 1.0f) {
                        // Scale grows linearly from 0.7 at fraction 0 to 1.0 at fraction 1; a
                        // fraction of 0.4 gives 0.82.
                        val shift = (visibleFraction * 0.3).toFloat()
                        scale.floatValue = 0.7f + shift
                    } else {
                        scale.floatValue = 1f
                    }
                }
            }
        }
    }

    // Only the exact string "stacked" selects the stacked layout; any other value uses the overlap
    // view. Both branches apply the same chain: scale, then alpha on a graphics layer, then a
    // pixel offset. openWeb starts an activity for the intent built by intentForUrl, with no
    // launch options.
    if (cell.layout == "stacked") {
        ImageWithTextStackedView(
            viewHeight, cell, openCollections, openProduct,
            openWeb = { url ->
                ContextCompat.startActivity(context, intentForUrl(url), null)
            },
            modifier = modifier
                .scale(scale.floatValue)
                .graphicsLayer { this.alpha = alpha.floatValue }
                .offset { IntOffset(offsetX.intValue, offsetY.intValue) }
        )
    } else {
        // Only the overlap view receives maxLines, which it uses to limit its message text.
        ImageWithTextOverlapView(
            viewHeight, cell, openCollections, openProduct,
            openWeb = { url ->
                ContextCompat.startActivity(context, intentForUrl(url), null)
            },
            maxLines,
            modifier = modifier
                .scale(scale.floatValue)
                .graphicsLayer { this.alpha = alpha.floatValue }
                .offset { IntOffset(offsetX.intValue, offsetY.intValue) }
        )
    }
}

/**
 * Draws the image across a clickable Surface of the given height, with the heading, message and
 * buttons laid over it at cell.overlayAlignment.
 */
@Composable
fun ImageWithTextOverlapView(
    height: Dp,
    cell: ImageWithText,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openWeb: (String) -> Unit,
    maxLines: Int,
    modifier: Modifier = Modifier
) {

    // The flag and tappedButton form a one-shot tap event. A click stores the button and flips the
    // flag, which triggers recomposition, and the block at the end of this function consumes the
    // event.
    val showAndClickEvent = remember { mutableStateOf(false) }
    // The tapped button; a tap on the surface takes the first.
    val tappedButton = remember { mutableStateOf(cell.buttons?.firstOrNull()) }

    val designTokens = LocalNorsaNorDesign.current

    // RoundedCornerShape with an Int takes a percent, so the rounded theme gives corners of 5
    // percent of the size. The same shape is passed on to clip the image.
    val shape = if (designTokens.theme == DesignTheme.Rounded) {
        RoundedCornerShape(5)
    } else {
        RectangleShape
    }

    Surface(
        modifier = modifier
            .padding(defaultInsets(designTokens.theme).dp)
            .height(height = height)
            .clickable {
                // A tap anywhere on the surface acts as the first button. When the button list is
                // null or empty, the action passed on is null.
                tappedButton.value = cell.buttons?.firstOrNull()
                showAndClickEvent.value = !showAndClickEvent.value
            },
        shape = shape
    ) {

        Box(
            contentAlignment = composeAlignment(cell.overlayAlignment),
        ) {

            // Any URL that contains .gif anywhere goes to CustomGIF, which gets no gradient,
            // alignment or shape.
            if (cell.imageUrl.contains(".gif")) {
                CustomGIF(cell.imageUrl)
            } else {
                // The brush runs vertically from transparent at y 0 to black at 500 px.
                CustomImage(
                    cell.imageUrl, contentDescription = null,
                    overlayColor = Color.White,
                    overlayBrush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black),
                        startY = 0f,
                        endY = 500f
                    ),
                    alignment = composeAlignment(cell.imageAlignment),
                    shape = shape
                )
            }

            // Text and buttons are packed at the bottom of the column inside 32 dp padding. The
            // column's horizontal alignment, the text alignment and the button row's arrangement
            // all follow overlayAlignment.
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = composeHorizontalAlignment(cell.overlayAlignment)
            ) {

                // The heading is always composed, as an empty string when null, so its 8 dp top
                // padding remains even without a heading.
                Text(
                    text = cell.heading ?: "",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    textAlign = composeTextAlignment(cell.overlayAlignment),
                    style = MaterialTheme.typography.headlineMedium
                )

                // The message is cut to maxLines and ends with an ellipsis when it runs over.
                cell.message?.let { message ->
                    Text(
                        text = message,
                        modifier = Modifier
                            .padding(
                                vertical = 8.dp
                            )
                            .fillMaxWidth(),
                        color = Color.White,
                        textAlign = composeTextAlignment(cell.overlayAlignment),
                        style = MaterialTheme.typography.bodyLarge,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                    )
                }

                // The row appears only for a non-null, non-empty list. Buttons whose text is null
                // or empty are skipped, so a list of only blank buttons gives an empty row.
                cell.buttons?.let { buttons ->
                    if (buttons.isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = composeHorizontalArrangement(cell.overlayAlignment),
                            verticalAlignment = Alignment.Top
                        ) {
                            buttons.forEach { button ->
                                button.text?.let {
                                    if (it.isNotEmpty()) {
                                        CustomButton(
                                            design = designTokens.buttons,
                                            text = it,
                                            onClick = {
                                                tappedButton.value = button
                                                showAndClickEvent.value = !showAndClickEvent.value
                                            },
                                            modifier = Modifier.padding(end = 8.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The flag is cleared before HandleClickAction, so the next recomposition skips this block and
    // the action is composed from one pass per tap.
    if (showAndClickEvent.value) {
        showAndClickEvent.value = false
        val buttonAction = tappedButton.value
        HandleClickAction(
            action = buttonAction,
            openCollection = { id ->
                openCollections(CollectionNavigation(collectionId = id))
            },
            openProduct = openProduct,
            openWeb = openWeb
        )
    }

}

/**
 * Shows the image at the given height with buttons centred along its bottom, then a black, centred
 * heading and message beneath it, all inside 32 dp padding. Unlike the overlap view, only the
 * buttons react to taps.
 */
@Composable
fun ImageWithTextStackedView(
    height: Dp,
    cell: ImageWithText,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openWeb: (String) -> Unit,
    modifier: Modifier = Modifier,
) {

    val showAndClickEvent = remember { mutableStateOf(false) }
    // Starts as the first button, but here only button taps raise the flag, so every action comes
    // from the button that was actually tapped.
    val tappedButton = remember { mutableStateOf(cell.buttons?.firstOrNull()) }

    val designTokens = LocalNorsaNorDesign.current

    val shape = if (designTokens.theme == DesignTheme.Rounded) {
        RoundedCornerShape(5)
    } else {
        RectangleShape
    }

    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.height(height),
            contentAlignment = Alignment.BottomCenter
        ) {
            // There is no GIF check in this layout: every URL goes to CustomImage.
            CustomImage(
                cell.imageUrl, contentDescription = null,
                overlayBrush = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, Color.Black),
                    startY = 0f,
                    endY = 500f
                ),
                alignment = composeAlignment(cell.imageAlignment),
                shape = shape
            )

            cell.buttons?.let { buttons ->
                if (buttons.isNotEmpty()) {
                    // The Box aligns its children bottom-centre, so this row sits along the
                    // image's bottom edge, inset by 32 dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(32.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        buttons.forEach { button ->
                            button.text?.let {
                                if (it.isNotEmpty()) {
                                    CustomButton(
                                        design = designTokens.buttons,
                                        text = it,
                                        onClick = {
                                            tappedButton.value = button
                                            showAndClickEvent.value = !showAndClickEvent.value
                                        },
                                        modifier = Modifier
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The heading sits below the image and is always composed, as an empty string when null.
        Text(
            text = cell.heading ?: "",
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = Color.Black,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )

        // Unlike the overlap view, the message has no line limit or ellipsis, so it takes as many
        // lines as it needs.
        cell.message?.let { message ->
            Text(
                text = message,
                modifier = Modifier
                    .padding(
                        vertical = 8.dp
                    ),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    if (showAndClickEvent.value) {
        showAndClickEvent.value = false
        // Same one-shot handling as in the overlap view: the tapped button's action runs.
        val buttonAction = tappedButton.value
        HandleClickAction(
            action = buttonAction,
            openCollection = { id ->
                openCollections(CollectionNavigation(id))
            },
            openProduct = openProduct,
            openWeb = openWeb
        )
    }
}
