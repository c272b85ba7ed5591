/*
 * Builds the app's home shell in Compose: SetSwipeRefreshHome collects HomeViewModel state, adds
 * pull-to-refresh, asks for notification permission and raises offline and error snackbars, then
 * renders Home inside NorsaNorTheme once both design and homepage are loaded. Home owns the
 * NavController, picks a bottom bar or a navigation rail from the smallest screen width, and hands
 * the content area to AppNavigation. Both bars build their tabs from HomeNavigationItems and track
 * the selected tab through currentScreenAsState, which listens to destination changes. One
 * SnackbarHostState is created in the wrapper and shared with Home's Scaffold, so messages raised
 * before and after loading go to the same queue.
 */
package app.norsanor.headlockvintageclothingltd.presentation.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.rememberNavController
import app.norsanor.common.theme.AppBarAlphas
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.utils.RequestNotificationPermission
import app.norsanor.common.utils.isNotificationPermissionGranted
import app.norsanor.headlockvintageclothingltd.R
import app.norsanor.headlockvintageclothingltd.presentation.navigation.AppNavigation
import app.norsanor.headlockvintageclothingltd.presentation.navigation.Screen
import app.norsanor.homepage.HomeViewModel
import app.norsanor.resources.R as ResourcesR

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SetSwipeRefreshHome(
    modifier: Modifier = Modifier,
    model: HomeViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so updates stop while the screen is below STARTED; isLoading
    // drives both the refresh state and the indicator below.
    val state by model.state.collectAsStateWithLifecycle()

    // A swipe calls refresh; the spinner then stays up for as long as the view model reports
    // isLoading.
    val refreshState = rememberPullRefreshState(
        refreshing = state.isLoading,
        onRefresh = {
            model.refresh()
        }
    )

    val isOffline by model.isOffline.collectAsStateWithLifecycle()
    // Remembered once and passed down to Home, so the offline and error snackbars shown from this
    // function appear in the Scaffold's host after loading.
    val snackBarHostState = remember { SnackbarHostState() }

    val context = LocalContext.current
    // Checked on every recomposition rather than remembered, so granting the permission elsewhere
    // stops the request on the next recomposition.
    val hasNotificationPermissionGranted = isNotificationPermissionGranted(context)

    if (!hasNotificationPermissionGranted) {
        // Composed only while the permission is missing; savePlayerId is called only when the user
        // grants it, never on refusal.
        RequestNotificationPermission(snackBarHostState) { isGranted ->
            if (isGranted) {
                model.savePlayerId()
            }
        }
    }

    // Keyed on isOffline, so the effect restarts on each change and also runs once at first
    // composition; an initial false therefore triggers a refresh at start.
    LaunchedEffect(isOffline) {
        if (isOffline) {
            // An Indefinite snackbar suspends this coroutine until dismissed; when isOffline turns
            // false the effect is cancelled, which cancels showSnackbar and removes the message
            // before the else branch refreshes.
            snackBarHostState.showSnackbar(
                message = "⚠️ You aren’t connected to the internet",
                duration = SnackbarDuration.Indefinite,
            )
        } else {
            model.refresh()
        }
    }

    // Keyed on the error text, so the same message arriving twice in a row is shown only once;
    // null or empty errors show nothing.
    LaunchedEffect(state.error) {
        if (!state.error.isNullOrEmpty()) {
            snackBarHostState.showSnackbar(
                message = state.error.orEmpty(),
                duration = SnackbarDuration.Short,
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(refreshState)
    ) {
        // Nothing is themed or drawn until a design exists, and Home is added only when the
        // homepage has also arrived.
        state.design?.let { design ->
            NorsaNorTheme(design = design) {
                if (state.homepage != null) {
                    Home(model, snackBarHostState)
                }
            }
        }

        // Placed after the content inside the Box so the indicator draws on top of it at the top
        // centre.
        PullRefreshIndicator(
            state.isLoading,
            refreshState,
            Modifier.align(Alignment.TopCenter),
        )
        // Until the design and homepage have loaded there is no Scaffold to show a load error, so
        // it shows here.
        if (state.design == null || state.homepage == null) {
            // Once both have loaded this host is removed, leaving the Scaffold's host as the only
            // one reading the shared state.
            SnackbarHost(snackBarHostState, Modifier.align(Alignment.BottomCenter))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Home(viewModel: HomeViewModel, snackBarHostState: SnackbarHostState) {
    // Created and owned here; the same controller feeds AppNavigation, the tab selection listeners
    // and the visible route check.
    val navController = rememberNavController()
    val cartTotalItems by viewModel.cartTotalItems.collectAsStateWithLifecycle()
    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    val useBottomNavigation = remember {
        derivedStateOf {
            // Width below 600dp selects the bottom bar: a smallest width of 411 gives the bottom
            // bar, 800 gives the rail.
            configuration.smallestScreenWidthDp < 600
        }
    }

    val showBottomNavigation = remember { mutableStateOf(true) }
    val visibleEntries by navController.visibleEntries.collectAsStateWithLifecycle()
    // The last visible entry is the one on top, so its route decides whether the bottom bar is
    // shown.
    val currentRoute = visibleEntries.lastOrNull()?.destination?.route

    // The route's second slash-separated segment must be one of these names: a route such as
    // "x/shop/1" gives "shop" and shows the bar, while a route with no slash or a null route gives
    // null and hides it.
    showBottomNavigation.value = currentRoute?.split("/")?.getOrNull(1) in listOf(
        "home",
        "shop",
        "cart",
        "wishlist",
        "account",
        "collection",
    )

    Scaffold(
        bottomBar = {
            if (useBottomNavigation.value &&
                showBottomNavigation.value
            ) {
                // Called inside the bottomBar slot, so its remembered state lives only while the
                // bar is shown; re-adding the listener when the bar returns reports the current
                // destination again.
                val currentScreen = currentScreenAsState(navController)
                HomeBottomNavigation(
                    totalItems = cartTotalItems,
                    selectedNavigation = currentScreen.value,
                    onNavigationSelected = { screen ->
                        navController.navigate(screen.route) {
                            launchSingleTop = true
                            restoreState = true
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // With no bottom bar, this spacer still reserves the system navigation bar height
                // so the Scaffold's bottom padding keeps content clear of it.
                Spacer(
                    modifier = Modifier
                        .windowInsetsBottomHeight(WindowInsets.navigationBars)
                        .fillMaxWidth(),
                )
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
    ) { innerPadding ->
        val bottomPadding = innerPadding.calculateBottomPadding()

        Row(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // On wide screens the rail and a 1dp divider take the left of the row before the
            // content.
            if (!useBottomNavigation.value) {
                HomeNavigationRail(
                    selectedNavigation = currentScreenAsState(navController).value,
                    onNavigationSelected = { screen ->
                        navController.navigate(screen.route) {
                            // Pops to the start destination, saves state and restores it like the
                            // bottom bar.
                            launchSingleTop = true
                            restoreState = true
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                        }
                    },
                    modifier = Modifier.fillMaxHeight(),
                )

                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                )
            }
            // weight(1f) gives the navigation content all the row width the rail leaves, and
            // innerPadding keeps it clear of the bottom bar or spacer.
            AppNavigation(
                context,
                viewModel,
                navController,
                Modifier
                    .weight(1f)
                    .padding(innerPadding)
                    .fillMaxHeight(),
            )
        }
    }
}

/**
 * The Surface supplies the colour behind the transparent rail; the start and vertical system bar
 * insets keep the icons clear of the status and navigation bars, for example in landscape.
 */
@Composable
fun HomeNavigationRail(
    selectedNavigation: Screen,
    onNavigationSelected: (Screen) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surface,
    ) {
        NavigationRail(
            modifier = Modifier.padding(
                WindowInsets.systemBars
                    .only(WindowInsetsSides.Start + WindowInsetsSides.Vertical)
                    .asPaddingValues(),
            ),
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ) {
            HomeNavigationItems.forEach { item ->
                val selected = selectedNavigation == item.screen
                // Keyed on the callback and the item, so each item keeps the same click lambda
                // until one of them changes.
                val onClick = remember(onNavigationSelected, item) {
                    { onNavigationSelected(item.screen) }
                }
                // No label is passed and alwaysShowLabel is false, so the rail shows icons only.
                NavigationRailItem(
                    selected = selected,
                    onClick = onClick,
                    icon = {
                        HomeNavigationItemIcon(item, selected)
                    },
                    alwaysShowLabel = false,
                )
            }
        }
    }
}

@Composable
fun HomeBottomNavigation(
    totalItems: Int,
    selectedNavigation: Screen,
    onNavigationSelected: (Screen) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bar colour is the theme's navigation background made translucent with the shared app bar
    // alpha.
    NavigationBar(
        modifier = modifier,
        containerColor = NorsaNorTheme.colors.navigationBackground.copy(
            alpha = AppBarAlphas.translucentBarAlpha(),
        ),
        contentColor = contentColorFor(MaterialTheme.colorScheme.surface),
    ) {
        HomeNavigationItems.forEach { item ->
            val selected = selectedNavigation == item.screen
            val onClick = remember(onNavigationSelected, item) {
                { onNavigationSelected(item.screen) }
            }
            val accent = NorsaNorTheme.colors.accentColor
            // Picks the badge text colour from the accent's luminance: a dark accent at 0.2 gets
            // white text, a light one at 0.8 gets black.
            val onAccent =
                if (accent.luminance() < 0.5f) Color.White else Color.Black

            BottomNavigationItem(
                selected = selected,
                onClick = onClick,
                icon = @Composable {
                    // Only the tab whose route is the literal "cart" gets a badge, and only for a
                    // positive count; 12 items shows "12", and zero shows the plain icon.
                    if (item.screen.route == "cart" && totalItems > 0) {
                        BadgedBox(
                            badge = {
                                Badge(
                                    containerColor = accent,
                                    contentColor = onAccent,
                                ) {
                                    Text(totalItems.toString())
                                }
                            },
                        ) {
                            HomeNavigationItemIcon(item, selected)
                        }
                    } else {
                        HomeNavigationItemIcon(item, selected)
                    }
                },
            )
        }
    }
}

/**
 * Starts at Home and is updated by a destination listener; hierarchy is checked so that a
 * destination nested inside a tab's graph still selects that tab.
 */
@Composable
private fun currentScreenAsState(
    navController: NavController,
): State<Screen> {
    val selectedItem = remember { mutableStateOf<Screen>(Screen.Home) }

    // Keyed on the controller, so the listener moves to a new controller and is removed when this
    // leaves composition instead of outliving it.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            when {
                // Branches are tried in order and the first match wins; a destination matching
                // none of the five leaves the previous selection unchanged.
                destination.hierarchy.any { it.route == Screen.Home.route } -> {
                    selectedItem.value = Screen.Home
                }
                destination.hierarchy.any { it.route == Screen.Shop.route } -> {
                    selectedItem.value = Screen.Shop
                }
                destination.hierarchy.any { it.route == Screen.Cart.route } -> {
                    selectedItem.value = Screen.Cart
                }
                destination.hierarchy.any { it.route == Screen.Wishlist.route } -> {
                    selectedItem.value = Screen.Wishlist
                }
                destination.hierarchy.any { it.route == Screen.Account.route } -> {
                    selectedItem.value = Screen.Account
                }
            }
        }
        // The navigation library calls a newly added listener at once with the current
        // destination, so the selection is right without waiting for the next navigation.
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    return selectedItem
}

@Composable
internal fun HomeNavigationItemIcon(item: HomeNavigationItem, selected: Boolean) {
    // Resource items are loaded as drawables and vector items are remembered as vector painters;
    // both yield a Painter for Icon.
    val icon = when (item) {
        is HomeNavigationItem.ResourceIcon -> painterResource(item.iconResId)
        is HomeNavigationItem.ImageVectorIcon -> rememberVectorPainter(item.iconImageVector)
    }
    // The selected variant is optional; null means the item has only one icon.
    val enabledIcon = when (item) {
        is HomeNavigationItem.ResourceIcon -> item.selectedIconResId?.let { painterResource(id = it) }
        is HomeNavigationItem.ImageVectorIcon -> item.selectedImageVector?.let { rememberVectorPainter(it) }
    }
    val selectedColor = NorsaNorTheme.colors.navigationTitleText
    // Unselected icons use the same colour at half opacity.
    val unselectedColor = selectedColor.copy(alpha = 0.5f)
    val contentDescription = stringResource(item.contentDescriptionResId)
    // Builds a test tag from the localized description, e.g. "tabBar_Home" when the description
    // string is "Home"; testTagsAsResourceId is false, so the tag is not exposed as a resource id.
    val accessibilityLabel = "tabBar_$contentDescription"

    if (enabledIcon != null) {
        // Fades between the plain and selected painters when selection changes, and tints with the
        // full or half-opacity colour.
        Crossfade(targetState = selected, label = "navCrossFade") { showSelected ->
            Icon(
                painter = if (showSelected) enabledIcon else icon,
                contentDescription = contentDescription,
                modifier = Modifier.semantics {
                    testTagsAsResourceId = false
                    testTag = accessibilityLabel
                },
                tint = if (selected) selectedColor else unselectedColor,
            )
        }
    } else {
        // Without a selected variant no tint is passed, so the icon takes the content colour
        // provided by the enclosing bar or rail.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.semantics {
                testTagsAsResourceId = false
                testTag = accessibilityLabel
            },
        )
    }
}

/**
 * The list order is the tab order in both the bar and the rail; Shop uses the same drawable for
 * both states, so its crossfade shows no change of shape.
 */
internal val HomeNavigationItems = listOf(
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Home,
        contentDescriptionResId = ResourcesR.string.cd_home_title,
        titleResId = ResourcesR.string.home,
        iconResId = R.drawable.masonry,
        selectedIconResId = R.drawable.masonry_fill,
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Shop,
        contentDescriptionResId = ResourcesR.string.cd_shop_title,
        titleResId = R.string.shop,
        iconResId = R.drawable.list,
        selectedIconResId = R.drawable.list,
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Cart,
        contentDescriptionResId = ResourcesR.string.cd_cart_title,
        titleResId = R.string.cart,
        iconResId = R.drawable.bag,
        selectedIconResId = R.drawable.bag_fill,
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Wishlist,
        contentDescriptionResId = ResourcesR.string.cd_wishlist_title,
        titleResId = R.string.wishlist,
        iconResId = R.drawable.heart,
        selectedIconResId = R.drawable.heart_fill,
    ),
    HomeNavigationItem.ResourceIcon(
        screen = Screen.Account,
        contentDescriptionResId = ResourcesR.string.cd_account_title,
        titleResId = ResourcesR.string.account,
        iconResId = R.drawable.user,
        selectedIconResId = R.drawable.user_fill,
    ),
)
