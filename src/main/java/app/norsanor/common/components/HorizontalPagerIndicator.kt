/*
 * Draws a row of 8dp dots, one for each pager page, and colours the dot of the pager's current
 * page; because it reads the PagerState, it redraws as the pager moves.
 */
package app.norsanor.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * One dot per page; the current page's dot takes [activeColor].
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = Color.DarkGray,
    inactiveColor: Color = Color.LightGray,
    shape: Shape = CircleShape,
) {
    // Dots sit 8dp apart, so n pages take 8n + 8(n-1) dp; for example, 5 pages give a row 72dp
    // wide.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // currentPage changes once another page is nearest the snap position, so the highlight
        // jumps between dots during a swipe; with zero pages the row is empty.
        repeat(pagerState.pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        color = if (page == pagerState.currentPage) activeColor else inactiveColor,
                        shape = shape
                    )
            )
        }
    }
}
