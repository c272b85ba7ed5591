/*
 * Shows a full-width message bar that slides up from below its own height and fades in the first
 * time it enters composition. BottomMessageOverlay reads the current design from the composition
 * local, flips a remembered flag once so that AnimatedVisibility has a hidden-to-visible change to
 * animate, and then draws BottomOverlayContent. The content picks its corner shape from the design
 * theme and its background from the colour theme, and forwards clicks to the caller's callback.
 */
package app.norsanor.homepage.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.common.mapper.accentColour
import app.norsanor.common.mapper.primaryColor
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.design.DesignTheme

/**
 * This composable creates an overlay that slides up and fades in from the bottom of the screen,
 * showing a single line of centred text in a colour-themed bar.
 *
 * @param text The text to display
 * @param footerClick Callback triggered when the overlay is clicked
 * @param modifier Modifier to be applied to the overlay
 */
@Composable
fun BottomMessageOverlay(
    text: String,
    footerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val design = LocalNorsaNorDesign.current

    // Starting false is what lets the enter transition run; starting true would show the bar at
    // once with no animation.
    var visible by remember { mutableStateOf(false) }

    // The Unit key runs this only when the composable enters composition, so recompositions do not
    // replay the animation.
    LaunchedEffect(Unit) {
        visible = true
    }
    // The slide ends after 1000 ms and the fade after 1500 ms, so the bar is in place before it
    // becomes fully opaque.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 1000
            ),
            initialOffsetY = { it } // Offset from the bottom (full height)
        ) +
                fadeIn(
                    animationSpec = tween(durationMillis = 1500)
                )
    ) {
        BottomOverlayContent(design, text, footerClick, modifier)
    }
}

@Composable
fun BottomOverlayContent(
    design: Design,
    text: String,
    footerClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val rounded = design.theme == DesignTheme.Rounded

    // Only the Rounded theme gets rounded top corners; every other theme uses square corners.
    val bgShape = if (rounded) {
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    } else {
        RectangleShape
    }

    // The height is 7% of the parent's maximum height. Clip comes before background, so the fill
    // follows the rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(0.07f)
            .clip(bgShape)
            .background(getBottomOverlayBackgroundColor())
            .clickable(onClick = footerClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Align.Center on the text overrides the box's TopStart content alignment.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun getBottomOverlayBackgroundColor(): Color {
    val colours = LocalNorsaNorDesign.current.colours
    // The when must cover every ColoursTheme; White and Accent share the primary colour, and Black
    // ignores the palette.
    return when (colours.theme) {
        app.norsanor.domain.model.norsanor.design.ColoursTheme.White,
        app.norsanor.domain.model.norsanor.design.ColoursTheme.Accent -> Color(primaryColor(colours.palette))

        app.norsanor.domain.model.norsanor.design.ColoursTheme.Bold -> Color(accentColour(colours.palette))
        app.norsanor.domain.model.norsanor.design.ColoursTheme.Black -> Color.Black
    }
}
