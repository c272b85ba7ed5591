/*
 * Renders the homepage once the view model has loaded it, choosing between two layouts by the
 * homepage's hasExtendedEdges value. The screen collects the view model's state and the core's
 * platform in a lifecycle-aware way, then passes the homepage, platform and all navigation
 * callbacks down unchanged. One LazyListState created at the top is shared by the app bar logic
 * and the cells, so scrolling the list drives the app bar's animated padding and, in the extended
 * layout, its background. A footer in the Scaffold's bottom bar appears only when the homepage
 * carries message text.
 */
package app.norsanor.homepage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.homepage.components.HomepageAppBar
import app.norsanor.homepage.components.HomepageFooter
import app.norsanor.storelabcore.Platform

/**
 * Leaves the content area empty while state.homepage is null; every callback is forwarded as-is to
 * whichever layout is chosen.
 */
@Composable
internal fun HomepageScreen(
    viewModel: HomeViewModel,
    openCollection: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Hoisting the list state here means the scroll position is kept when recomposition switches
    // between the two layouts.
    val listState = rememberLazyListState()
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val platform by viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()

    // Wrapping in derivedStateOf makes readers recompose only when the first visible index
    // changes, not on every pixel of scroll offset.
    val scrollPosition by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }

    // Handed to the cells so anything they report appears in the Scaffold's snackbar host below.
    val snackBarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = modifier,
        bottomBar = {
            if (state.homepage?.message?.text != null) {
                // A non-null message.text implies message itself is non-null, so the !! here
                // depends on the check just above.
                HomepageFooter(
                    message = state.homepage?.message!!,
                    openCollection = openCollection,
                    openProduct = openProduct,
                )
            }
        },
        snackbarHost = { SnackbarHost(snackBarHostState) },
    ) { paddings ->
        Box(
            modifier = Modifier.padding(paddings),
        ) {
            state.homepage?.let {
                // Only the exact value 1 selects the extended layout; 0 or any other number falls
                // to the regular one.
                if (it.hasExtendedEdges == 1) {
                    ExtendedEdgesHomePage(
                        homepage = it,
                        platform = platform,
                        listState = listState,
                        snackBarHostState = snackBarHostState,
                        openCollection = openCollection,
                        openProduct = openProduct,
                        openArticle = openArticle,
                        seeAllArticles = seeAllArticles,
                    )
                } else {
                    RegularEdgesHomePage(
                        homepage = it,
                        platform = platform,
                        listState = listState,
                        snackBarHostState = snackBarHostState,
                        openCollection = openCollection,
                        openProduct = openProduct,
                        openArticle = openArticle,
                        seeAllArticles = seeAllArticles,
                    )
                }
            }

            AnimatedVisibility(
                visible = scrollPosition == 0,
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
            }
        }
    }
}

/**
 * Cells are drawn first and the app bar is stacked over them in the same Box, so content scrolls
 * underneath the bar.
 */
@Composable
private fun ExtendedEdgesHomePage(
    homepage: Homepage,
    platform: Platform?,
    listState: LazyListState,
    snackBarHostState: SnackbarHostState,
    openCollection: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollPosition by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    // With the first item visible (index 0) the padding targets 90.dp; at index 1 or more it
    // animates down to 45.dp, and back up when the list returns to the top.
    val statusBarPadding by animateDpAsState(
        0.dp + if (scrollPosition == 0) 90.dp else 45.dp
    )
    val scrollPositionBackground by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    // Transparent at the top so the first cell shows through the overlaid bar; after scrolling,
    // the theme's solid navigation colour keeps the bar readable over content.
    val appbarBackground = if (scrollPositionBackground == 0) Color.Transparent else NorsaNorTheme.colors.navigationBackground
    Box(
        modifier = modifier,
    ) {
        HomepageCells(
            listState = listState,
            homepage = homepage,
            snackBarHostState = snackBarHostState,
            openCollections = openCollection,
            openProduct = openProduct,
            openArticle = openArticle,
            seeAllArticles = seeAllArticles
        )

        HomepageAppBar(
            statusBarPadding = statusBarPadding,
            platform = platform,
            homepage = homepage,
            backgroundColor = appbarBackground
        )
    }
}

/**
 * Lays the app bar above the cells in a Column, so content never passes under it and its
 * background is always the solid navigation colour.
 */
@Composable
private fun RegularEdgesHomePage(
    homepage: Homepage,
    platform: Platform?,
    listState: LazyListState,
    snackBarHostState: SnackbarHostState,
    openCollection: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollPosition by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }

    // Same 90.dp / 45.dp rule as the extended layout, keyed on the shared list's first visible
    // index.
    val statusBarPadding by animateDpAsState(0.dp + if (scrollPosition == 0) 90.dp else 45.dp)
    Column(
        modifier = modifier,
    ) {
        HomepageAppBar(
            statusBarPadding = statusBarPadding,
            platform = platform,
            homepage = homepage,
            backgroundColor = NorsaNorTheme.colors.navigationBackground
        )
        // The Column measures the app bar first, so this box fills only the space left beneath it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            HomepageCells(
                listState = listState,
                homepage = homepage,
                snackBarHostState = snackBarHostState,
                openCollections = openCollection,
                openProduct = openProduct,
                openArticle = openArticle,
                seeAllArticles = seeAllArticles
            )
        }
    }
}
