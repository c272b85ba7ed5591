package app.norsanor.homepage.components

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls to the next page, from the last back to the first.
 */
suspend fun PagerState.slideshowPageAnimation() {
    if (pageCount > 1) animateScrollToPage((currentPage + 1) % pageCount)
}
