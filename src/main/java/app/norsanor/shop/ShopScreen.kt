/*
 * Builds the shop tab: a search top bar, a two-column grid of collections, and a search-history
 * view that replaces the grid while the search field is focused. The first ShopScreen overload
 * collects state from SearchViewModel and turns link-like collection ids into external intents.
 * The second overload only lays out what it is given. ShopContent treats an entry with no handle
 * as a full-width expandable heading followed by its sub-collections; every other entry is a
 * single tile. Each heading's expanded flag is read from the CollectionItem list in the state, and
 * taps report the item's index and current flag through onExpandClick.
 */
package app.norsanor.shop

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.AutoSizeText
import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.utils.intentForUrl
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.resources.R
import app.norsanor.shop.components.SearchHistory
import app.norsanor.shop.components.SearchState
import app.norsanor.shop.components.SearchViewModel
import app.norsanor.shop.components.ShopScreenTopBar
import app.norsanor.shop.components.rememberSearchState

/**
 * Stateful entry point that connects the view model and navigation callbacks to the stateless
 * overload below.
 */
@Composable
internal fun ShopScreen(
    openSubCollectionScreen: (CollectionItem) -> Unit,
    openCollection: (id: String, title: String) -> Unit,
    onSearchClicked: (query: String) -> Unit,
    modifier: Modifier = Modifier,
    shopViewModel: SearchViewModel = hiltViewModel(),
) {
    // The lifecycle-aware collector stops reading the flow while the screen is below the STARTED
    // state, so updates arrive only while the screen is visible.
    val state by shopViewModel.state.collectAsStateWithLifecycle()
    // This single search state object is shared by the top bar, which edits it, and by the
    // Crossfade, which reads its focused flag.
    val searchState = rememberSearchState()

    // Launches the external activity built for link-style collection ids in the openCollection
    // wrapper below.
    val activityForLink = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
            }
        }
    }

    // In the search wrapper, the view model records the query before the caller's callback runs,
    // so the history is updated even if the caller navigates away.
    ShopScreen(
        state = state,
        onExpandClick = shopViewModel::onExpandClick,
        openSubCollectionScreen = openSubCollectionScreen,
        openCollection = { id, title ->
            if (id.contains("https://")) {
                // The id is treated as a link whenever it contains the https scheme text anywhere,
                // not just at the start. It is handed to intentForUrl and launched as a separate
                // activity.
                activityForLink.launch(intentForUrl(id))
            } else {
                // Any other id is treated as an in-app collection and goes to the caller's
                // navigation callback together with its title.
                openCollection(id, title)
            }
        },
        onSearchClicked = { query ->
            shopViewModel.search(query)
            onSearchClicked(query)
        },
        onClearClicked = shopViewModel::clearSearchHistory,
        searchState = searchState,
        modifier = modifier,
    )
}

/**
 * Stateless overload that holds no state of its own. It can be driven directly with a fixed
 * ShopState, for example in previews or tests.
 */
@Composable
fun ShopScreen(
    state: ShopState,
    onExpandClick: (index: Int, isCollectionExpanded: Boolean) -> Unit,
    openSubCollectionScreen: (CollectionItem) -> Unit,
    openCollection: (id: String, title: String) -> Unit,
    onSearchClicked: (query: String) -> Unit,
    onClearClicked: () -> Unit,
    searchState: SearchState,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            ShopScreenTopBar(
                searchState = searchState,
                onSearchClicked = onSearchClicked,
            )
        },
    ) { paddingValues ->
        Box(
            modifier = modifier
                .animateContentSize(
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = LinearOutSlowInEasing,
                    ),
                )
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // Switching focus fades between the two views over 300 ms. Only the branch for the
            // current focused value stays composed once the fade ends.
            Crossfade(
                targetState = searchState.focused,
                animationSpec = tween(
                    durationMillis = 300,
                ),
                label = "",
            ) { focused ->
                if (focused) {
                    // Tapping a past query goes through the same onSearchClicked path as a typed
                    // search.
                    SearchHistory(state.recentSearches, onClearClicked, onSearchClicked)
                } else {
                    // The grid is rebuilt from state.shopCollections on each recomposition.
                    // Expansion changes therefore appear only after the state holder publishes a
                    // new list.
                    ShopContent(
                        state.shopCollections,
                        onExpandClick,
                        openSubCollectionScreen,
                        openCollection,
                    )
                }
            }

            // Declared after the Crossfade in the same Box, so the placeholder is drawn on top of,
            // and centred over, whichever view is showing.
            if (state.isLoading) {
                PlaceholderView(
                    title = stringResource(R.string.loading),
                    subtitle = stringResource(R.string.please_wait_while_we_load_your_collections),
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Lays out the collections in a two-column lazy grid, with headings spanning both columns.
 */
@Composable
fun ShopContent(
    collections: List<CollectionItem>,
    onExpandClick: (index: Int, isCollectionExpanded: Boolean) -> Unit,
    openSubCollectionScreen: (CollectionItem) -> Unit,
    openCollection: (id: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.padding(horizontal = 8.dp),
    ) {
        // The index counts every entry, including hidden ones, so the index passed to
        // onExpandClick and to test tags is the entry's position in collections. It is not its
        // position in the grid.
        for ((index, item) in collections.withIndex()) {
            // Entries whose visible field is 0 add no grid cells at all.
            if (item.visible == 0) continue
            // A null handle and an empty handle both make the entry a heading group rather than a
            // tile.
            if ((item.handle ?: "").isEmpty()) {
                // maxLineSpan equals 2 here, so the heading takes a whole row by itself.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // The click passes the current isExpanded value, leaving it to the receiver to
                    // decide the new value.
                    ExpandableHeading(
                        title = item.title,
                        onExpandClick = { onExpandClick(index, item.isExpanded) },
                        expanded = item.isExpanded,
                    )
                }

                // A heading entry must carry a non-null subCollections list. Its children are
                // always added to the grid, and ExpandableContent shows or hides them according to
                // the heading's flag.
                items(item.subCollections!!) { subItem ->
                    ExpandableContent(
                        collection = subItem,
                        onCollectionClick = { id, title ->
                            if (subItem.subCollections?.isNotEmpty() == true) {
                                // A child that has its own sub-collections opens a nested screen.
                                // A child with a null or empty list opens as a plain collection.
                                openSubCollectionScreen(subItem)
                            } else {
                                openCollection(id, title)
                            }
                        },
                        expanded = item.isExpanded,
                    )
                }
            } else {
                // Top-level tiles get an index-based test tag, for example shop_collection_item_3
                // for the fourth entry.
                item {
                    SubCollectionItem(
                        collectionItem = item,
                        onCollectionClick = openCollection,
                        testTag = "shop_collection_item_$index",
                    )
                }
            }
        }
    }
}

@Composable
fun ExpandableHeading(
    title: String,
    onExpandClick: () -> Unit,
    expanded: Boolean,
    modifier: Modifier = Modifier,
) {
    // Remembered without a key, so the state is built once from the first value of expanded. Its
    // target is updated on every composition so a change of expanded starts a transition.
    val expandedState = remember { MutableTransitionState(expanded) }
    expandedState.targetState = expanded
    val animationTransition = rememberTransition(expandedState, label = "transition")
    // The arrow angle follows the transition state
    val arrowRotationDegree by animationTransition.animateFloat(
        {
            // 300 ms matches the expand and collapse durations, so the arrow finishes turning as
            // the children finish resizing.
            tween(300)
        },
        label = "rotationDegreeTransition",
    ) {
        // The angle is read from the transition state: 90 degrees turns the right-pointing
        // chevron downward when open, 0 leaves it pointing right when closed.
        if (it) 90f else 0f
    }

    Column(modifier) {
        // Both the row and the icon button call onExpandClick, so a tap anywhere on the heading
        // toggles it.
        Row(
            modifier = Modifier
                .clickable(onClick = onExpandClick)
                .testTag("ShopExpandableCollectionHeading"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weights 7 and 1, the title gets seven eighths of the row width and the arrow
            // button gets the rest.
            Text(
                text = title,
                modifier = Modifier
                    .weight(7f)
                    .padding(start = 16.dp),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )

            IconButton(
                onClick = onExpandClick,
                modifier = Modifier.weight(1f),
            ) {
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = "Expandable Arrow",
                    modifier = Modifier
                        .rotate(arrowRotationDegree)
                        .size(18.dp),
                )
            }
        }
    }
}

/**
 * Wraps one sub-collection tile so that it resizes and fades in or out when its heading's expanded
 * flag changes.
 */
@Composable
fun ExpandableContent(
    collection: CollectionItem,
    onCollectionClick: (id: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
) {
    // The enter and exit specs are remembered so the same objects are reused across
    // recompositions.
    val fadeInTransition = remember {
        fadeIn(animationSpec = tween(FADE_IN_ANIMATION_DURATION, easing = FastOutLinearInEasing))
    }
    val expandTransition = remember {
        expandVertically(animationSpec = tween(EXPAND_ANIMATION_DURATION))
    }
    val fadeOutTransition = remember {
        fadeOut(animationSpec = tween(FADE_OUT_ANIMATION_DURATION, easing = LinearOutSlowInEasing))
    }
    val collapseTransition = remember {
        shrinkVertically(animationSpec = tween(durationMillis = COLLAPSE_ANIMATION_DURATION))
    }
    // Entering combines a 300 ms vertical expand with a 350 ms fade-in, so the fade ends 50 ms
    // after the size change. Exiting runs a shrink and a fade-out that both last 300 ms.
    AnimatedVisibility(
        visible = expanded,
        enter = expandTransition + fadeInTransition,
        exit = collapseTransition + fadeOutTransition,
    ) {
        Surface(
            modifier = modifier,
        ) {
            SubCollectionItem(collection, onCollectionClick)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SubCollectionItem(
    collectionItem: CollectionItem,
    onCollectionClick: (id: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The padding comes before height in the chain, so the content is 100 dp tall inside 8 dp
    // margins, making the whole cell 116 dp tall.
    Surface(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .height(100.dp)
            .testTag("ShopCollectionItem"),
        shape = MaterialTheme.shapes.medium,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // A null id is reported as an empty string, while the title is passed as it
                    // is.
                    onCollectionClick(
                        collectionItem.id.orEmpty(),
                        collectionItem.title,
                    )
                }
                .semantics {
                    // A null testTag becomes an empty tag. The fixed ShopCollectionItem tag on the
                    // Surface is still applied to every tile.
                    this@semantics.testTag = testTag.orEmpty()
                    // With this set to false, the tag is not exposed as a view resource id to UI
                    // automation tools.
                    testTagsAsResourceId = false
                },
            contentAlignment = Alignment.BottomStart,
        ) {
            // The gradient stops are in pixels, not dp. The brush's default clamp mode means
            // everything past 100 px takes the end colour, black.
            CustomImage(
                imageUrl = collectionItem.imageUrl,
                contentDescription = null,
                overlayBrush = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, Color.Black),
                    startY = 0f,
                    endY = 100f,
                ),
                contentScale = ContentScale.Crop,
                shape = MaterialTheme.shapes.medium,
            )

            // White bold text sits at the bottom-start corner, over the dark end of the gradient
            // overlay.
            AutoSizeText(
                text = collectionItem.title,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                ),
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}

/**
 * The fade-in lasts 50 ms longer than the expand, so new sub-collections finish resizing before
 * they are fully opaque.
 */
const val FADE_IN_ANIMATION_DURATION = 350
/**
 * The fade-out lasts as long as the collapse, so hiding children fade and shrink together.
 */
const val FADE_OUT_ANIMATION_DURATION = 300
/**
 * The expand duration matches the 300 ms arrow rotation in ExpandableHeading.
 */
const val EXPAND_ANIMATION_DURATION = 300
/**
 * The collapse duration also matches the arrow rotation, keeping both directions in step.
 */
const val COLLAPSE_ANIMATION_DURATION = 300
