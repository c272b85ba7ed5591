/*
 * Builds the app's whole navigation graph: one NavHost holding five nested graphs, one per bottom
 * tab (Home, Shop, Cart, Wishlist, Account), each opening on its own leaf screen. Leaf screens are
 * registered once per tab by passing that tab as root to LeafScreen.createRoute, so a shared
 * screen such as product details exists separately in several tab graphs, and navigating from it
 * keeps the user inside the tab that opened it. String arguments go through toBase64 before being
 * placed in a route. Transitions crossfade when moving between tab graphs, add a slide toward the
 * start edge within one graph, and slide the other way on pops.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.navDeepLink
import app.norsanor.cart.CartScreen
import app.norsanor.domain.util.toBase64
import app.norsanor.headlockvintageclothingltd.presentation.account.Account
import app.norsanor.homepage.HomeViewModel
import app.norsanor.homepage.HomepageScreen
import app.norsanor.resources.R
import app.norsanor.shop.ShopScreen
import app.norsanor.wishlist.WishlistScreen

/**
 * The HomeViewModel is passed in by the caller and handed on only to the Home tab; the other tabs
 * get just the context and the controller.
 */
@ExperimentalMaterial3Api
@Composable
fun AppNavigation(
    context: Context,
    viewModel: HomeViewModel,
    navController: NavHostController,
    modifier: Modifier = Modifier
) {

    // startDestination is the route of the Home nested graph, not a leaf, so the first screen
    // shown is that graph's own start destination, LeafScreen.Home under root Screen.Home.
    NavHost(
        navController = navController,
        startDestination = Screen.Home.route,
        modifier = modifier,
        enterTransition = {
            defaultNorsaNorEnterTransition(initialState, targetState)
        },
        exitTransition = {
            defaultNorsaNorExitTransition(initialState, targetState)
        },
        popEnterTransition = {
            defaultNorsaNorPopEnterTransition()
        },
        popExitTransition = {
            defaultNorsaNorPopExitTransition()
        }
    ) {
        // Home Starts.
        addHomeTopLevel(context, viewModel, navController)
        // Shop Starts.
        addShopTopLevel(context, navController)
        // Cart Starts.
        addCartTopLevel(context, navController)
        // Wishlist Starts.
        addWishlistTopLevel(context, navController)
        // Account Starts.
        addAccountTopLevel(context, navController)
    }

}

/**
 * The nested graph's startDestination must equal a route registered inside the block; here it is
 * the route addHome builds with the same root, Screen.Home.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addHomeTopLevel(
    context: Context,
    viewModel: HomeViewModel,
    navController: NavController
) {
    navigation(
        startDestination = LeafScreen.Home.createRoute(root = Screen.Home),
        route = Screen.Home.route
    ) {
        addHome(context, viewModel, navController, root = Screen.Home)
        // Passing root = Screen.Home gives these shared screens routes distinct from their copies
        // in other tabs, so one route string cannot be registered twice in the NavHost.
        addShowCollections(context, navController, root = Screen.Home)
        addProductDetails(context, navController, root = Screen.Home)
        addArticle(navController, root = Screen.Home)
        addArticles(navController, root = Screen.Home)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addShopTopLevel(
    context: Context,
    navController: NavController,
) {
    navigation(
        startDestination = LeafScreen.Shop.createRoute(root = Screen.Shop),
        route = Screen.Shop.route
    ) {
        // Only these five leaves exist under Shop, so a route built with root Screen.Shop for any
        // other leaf, such as an article, has no destination in this graph.
        addShop(context, navController, root = Screen.Shop)
        addSubShop(navController, root = Screen.Shop)
        addSearch(navController, root = Screen.Shop)
        addShowCollections(context, navController, root = Screen.Shop)
        addProductDetails(context, navController, root = Screen.Shop)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addCartTopLevel(
    context: Context,
    navController: NavController,
) {
    navigation(
        startDestination = LeafScreen.Cart.createRoute(root = Screen.Cart),
        route = Screen.Cart.route
    ) {
        // The Cart graph holds only the cart and product details, which is the only screen
        // CartScreen navigates to.
        addCart(context, navController, root = Screen.Cart)
        addProductDetails(context, navController, root = Screen.Cart)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addWishlistTopLevel(
    context: Context,
    navController: NavController,
) {
    navigation(
        startDestination = LeafScreen.Wishlist.createRoute(root = Screen.Wishlist),
        route = Screen.Wishlist.route
    ) {
        addWishlist(context, navController, root = Screen.Wishlist)
        addProductDetails(context, navController, root = Screen.Wishlist)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun NavGraphBuilder.addAccountTopLevel(
    context: Context,
    navController: NavController,
) {
    navigation(
        startDestination = LeafScreen.Account.createRoute(root = Screen.Account),
        route = Screen.Account.route
    ) {
        // Account's sub-screens take no context because they declare no deep link here; only the
        // tab's root screen has one.
        addAccount(context, navController, root = Screen.Account)
        addSignIn(navController, root = Screen.Account)
        addSignUp(navController, root = Screen.Account)
        addSettings(navController, root = Screen.Account)
        addOrders(navController, root = Screen.Account)
        addNotifications(navController, root = Screen.Account)
        addUserDetails(navController, root = Screen.Account)
        addShowCollections(context, navController, root = Screen.Account)
        addProductDetails(context, navController, root = Screen.Account)
        addRewards(navController, root = Screen.Account)
        addCountryAndLanguage(navController, root = Screen.Account)
    }
}

/**
 * Every callback builds its target route with the same root it was registered under, so the next
 * screen opens inside the same tab graph.
 */
fun NavGraphBuilder.addHome(
    context: Context,
    viewModel: HomeViewModel,
    navController: NavController,
    root: Screen
) {
    composable(
        route = LeafScreen.Home.createRoute(root),
        "Home()",
        deepLinks = listOf(navDeepLink {
            // The scheme comes from string resources, so the same code serves each client build;
            // each tab's root screen declares one, so a notification can open any tab.
            uriPattern = "${context.getString(R.string.client_deeplink_scheme)}://open/home"
        })
    ) {
        // The collection name is nullable, and ?.toBase64() passes null through unchanged, so
        // createRoute for ShowCollection accepts a missing name; the id is always encoded.
        HomepageScreen(
            viewModel = viewModel,
            openCollection = { collection ->
                navController.navigate(
                    LeafScreen.ShowCollection.createRoute(
                        root,
                        collection.collectionId.toBase64(),
                        collection.collectionName?.toBase64()
                    )
                )
            },
            openProduct = { productId ->
                navController.navigate(
                    LeafScreen.ShowProduct.createRoute(
                        root, productId.toBase64()
                    )
                )
            },
            openArticle = {
                navController.navigate(
                    LeafScreen.ArticleDetailsScreen.createRoute(
                        root, it.toBase64()
                    )
                )
            },
            seeAllArticles = {
                navController.navigate(
                    LeafScreen.ArticlesScreen.createRoute(
                        root, it.toBase64()
                    )
                )
            }
        )
    }
}

@ExperimentalMaterial3Api
private fun NavGraphBuilder.addShop(
    context: Context,
    navController: NavController,
    root: Screen
) {
    composable(
        route = LeafScreen.Shop.createRoute(root),
        "Shop()",
        deepLinks = listOf(navDeepLink {
            uriPattern = "${context.getString(R.string.client_deeplink_scheme)}://open/shop"
        })
    ) {
        // For sub-collections the value is stored in the Shop entry's savedStateHandle under
        // "subShop" before navigating, because after navigate the current entry is the new
        // SubCollections one; the receiver finds it on the entry below it. If
        // currentBackStackEntry is null the set is skipped but navigation still happens. Here the
        // collection name is non-null and always encoded.
        ShopScreen(
            openSubCollectionScreen = { subCollection ->
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "subShop", subCollection
                )
                navController.navigate(LeafScreen.SubCollections.createRoute(root))
            },
            openCollection = { collectionId, collectionName ->
                navController.navigate(
                    LeafScreen.ShowCollection.createRoute(
                        root, collectionId.toBase64(), collectionName.toBase64()
                    )
                )
            },
            onSearchClicked = { title ->
                navController.navigate(
                    LeafScreen.Search.createRoute(
                        root, title.toBase64()
                    )
                )
            }
        )
    }
}

@ExperimentalMaterial3Api
fun NavGraphBuilder.addCart(
    context: Context,
    navController: NavController,
    root: Screen
) {
    composable(
        route = LeafScreen.Cart.createRoute(root),
        "Cart()",
        deepLinks = listOf(navDeepLink {
            uriPattern = "${
                context.getString(R.string.client_deeplink_scheme)
            }://open/cart"
        })
    ) {
        // Product details opens under root Screen.Cart, matching the copy addCartTopLevel
        // registers.
        CartScreen(
            openProduct = { productId ->
                navController.navigate(
                    LeafScreen.ShowProduct.createRoute(
                        root, productId.toBase64()
                    )
                )
            }
        )
    }
}

@ExperimentalMaterial3Api
private fun NavGraphBuilder.addWishlist(
    context: Context,
    navController: NavController,
    root: Screen
) {
    composable(
        route = LeafScreen.Wishlist.createRoute(root),
        "Wishlist()",
        deepLinks = listOf(navDeepLink {
            uriPattern = "${context.getString(R.string.client_deeplink_scheme)}://open/wishlist"
        })
    ) {
        // Like the cart, the wishlist only leads to product details, registered in this graph
        // under root Screen.Wishlist.
        WishlistScreen(
            openProduct = { productId ->
                navController.navigate(
                    LeafScreen.ShowProduct.createRoute(root, productId.toBase64())
                )
            }
        )
    }
}

@ExperimentalMaterial3Api
private fun NavGraphBuilder.addAccount(
    context: Context,
    navController: NavController,
    root: Screen
) {
    composable(
        route = LeafScreen.Account.createRoute(root),
        "Account()",
        deepLinks = listOf(navDeepLink {
            uriPattern = "${context.getString(R.string.client_deeplink_scheme)}://open/account"
        })
    ) {
        // Each callback pushes a leaf without arguments. SignUp and CountryAndLanguage are
        // registered in the Account graph but are not reached from these callbacks.
        Account(
            onSignInClick = {
                navController.navigate(LeafScreen.SignIn.createRoute(root))
            },
            onSettingsClick = {
                navController.navigate(LeafScreen.Settings.createRoute(root))
            },
            onMyOrdersClick = {
                navController.navigate(LeafScreen.Orders.createRoute(root))
            },
            onMyDetailsClick = {
                navController.navigate(LeafScreen.UserDetails.createRoute(root))
            },
            onNotificationsClick = {
                navController.navigate(LeafScreen.Notifications.createRoute(root))
            },
            onMyRewardsClick = {
                navController.navigate(LeafScreen.Rewards.createRoute(root))
            })
    }
}

/**
 * Picks the push animation by comparing the tab graphs of both entries. Example: Home to
 * ShowProduct under root Home shares one graph, so it fades in while sliding toward the start edge
 * (leftward in left-to-right layouts); Home to the Cart tab crosses graphs, so it only fades in.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultNorsaNorEnterTransition(
    initial: NavBackStackEntry,
    target: NavBackStackEntry,
): EnterTransition {
    // Both lookups rely on every destination having a NavGraph ancestor, which holds for any
    // destination inside this NavHost.
    val initialNavGraph = initial.destination.getHostNavGraph()
    val targetNavGraph = target.destination.getHostNavGraph()
    // If we're crossing nav graphs (bottom navigation graphs), we crossfade
    return if (initialNavGraph.id != targetNavGraph.id) {
        fadeIn()
    }
    // Otherwise we're in the same nav graph, we can imply a direction
    else {
        // Sliding toward Start on push is the mirror of the End slide used by the pop transitions,
        // so going back reverses the motion.
        fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
}

/**
 * Mirrors the enter rule for the outgoing screen, so both sides of a transition agree on a plain
 * crossfade or a fade with a slide.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultNorsaNorExitTransition(
    initial: NavBackStackEntry,
    target: NavBackStackEntry,
): ExitTransition {
    val initialNavGraph = initial.destination.getHostNavGraph()
    val targetNavGraph = target.destination.getHostNavGraph()

    // Comparing ids rather than objects checks whether both destinations sit in the same tab
    // graph.
    return if (initialNavGraph.id != targetNavGraph.id) {
        fadeOut()
    } else {
        // Slides toward Start like the incoming screen, so the old and new screens move in the
        // same direction.
        fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
}

/**
 * hierarchy yields the destination itself and then its parents outward, so the first NavGraph is
 * the closest enclosing graph; for a leaf screen that is its tab graph, not the NavHost's root
 * graph. first throws if no NavGraph is found.
 */
private fun NavDestination.getHostNavGraph() = hierarchy
    .first { it is NavGraph } as NavGraph

/**
 * Pop transitions do not check graphs: every back navigation fades and slides toward the End edge,
 * even when the popped entry sits in a different tab graph.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultNorsaNorPopEnterTransition(): EnterTransition {
    return fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

/**
 * Pairs with the pop enter transition so the leaving screen slides out toward End as the revealed
 * one slides in.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultNorsaNorPopExitTransition(): ExitTransition {
    return fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
}
