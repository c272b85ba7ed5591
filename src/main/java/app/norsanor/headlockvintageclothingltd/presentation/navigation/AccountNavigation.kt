/*
 * Registers the account and settings destinations in a navigation graph, each with a route built
 * by its LeafScreen createRoute for the root screen passed in. Because the root is a parameter,
 * the same leaf screens can be added under more than one root. Each destination gets navigateUp
 * from the shared NavController. Screens that open further destinations navigate to routes built
 * with that same root, so those targets must also be registered under the same root for the
 * navigation to resolve.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.norsanor.domain.util.toBase64
import app.norsanor.headlockvintageclothingltd.presentation.account.details.UserDetailsScreen
import app.norsanor.headlockvintageclothingltd.presentation.account.notifications.NotificationsScreen
import app.norsanor.headlockvintageclothingltd.presentation.account.orders.OrdersScreen
import app.norsanor.headlockvintageclothingltd.presentation.account.rewards.RewardsScreen
import app.norsanor.headlockvintageclothingltd.presentation.account.signin.SignInScreen
import app.norsanor.headlockvintageclothingltd.presentation.account.signup.SignUpScreen
import app.norsanor.headlockvintageclothingltd.presentation.settings.SettingsScreen
import app.norsanor.headlockvintageclothingltd.presentation.settings.locale.LocaleScreen

/**
 * openSignUp builds the SignUp route with this same root, so addSignUp has to be registered under
 * that root too.
 */
fun NavGraphBuilder.addSignIn(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.SignIn.createRoute(root = root), "SingIn()") {
        SignInScreen(
            navigateUp = navController::navigateUp,
            openSignUp = {
                navController.navigate(
                    route = LeafScreen.SignUp.createRoute(root),
                )
            },
        )
    }
}

fun NavGraphBuilder.addSignUp(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.SignUp.createRoute(root = root), "SingUp()") {
        SignUpScreen(
            navigateUp = navController::navigateUp,
        )
    }
}

/**
 * The country and language click targets the CountryLanguageCurrencyScreen route under this root,
 * which addCountryAndLanguage registers.
 */
fun NavGraphBuilder.addSettings(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.Settings.createRoute(root = root), "Settings()") {
        SettingsScreen(
            navigateUp = navController::navigateUp,
            onCountryAndLanguageClicked = {
                navController.navigate(
                    route = LeafScreen.CountryLanguageCurrencyScreen.createRoute(root = root),
                )
            },
        )
    }
}

/**
 * The orders, user details and rewards screens receive only navigateUp, so from here they can only
 * go back.
 */
fun NavGraphBuilder.addOrders(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.Orders.createRoute(root = root), "Orders()") {
        OrdersScreen(
            navigateUp = navController::navigateUp,
        )
    }
}

fun NavGraphBuilder.addNotifications(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.Notifications.createRoute(root = root), "Notifications()") {
        NotificationsScreen(
            navigateUp = navController::navigateUp,
            showCollection = { collectionId, collectionTitle ->
                navController.navigate(
                    route = LeafScreen.ShowCollection.createRoute(
                        root,
                        collectionId.toBase64(),
                        collectionTitle.toBase64(),
                    )
                )
            },
            showProduct = { productId ->
                navController.navigate(
                    route = LeafScreen.ShowProduct.createRoute(
                        root,
                        productId.toBase64(),
                    )
                )
            }
        )
    }
}

fun NavGraphBuilder.addUserDetails(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.UserDetails.createRoute(root = root), "User Details()") {
        UserDetailsScreen(
            navigateUp = navController::navigateUp,
        )
    }
}

fun NavGraphBuilder.addRewards(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.Rewards.createRoute(root = root), "Rewards()") {
        RewardsScreen(
            navigateUp = navController::navigateUp,
        )
    }
}

/**
 * This destination uses the CountryLanguageCurrencyScreen route but renders LocaleScreen, and it
 * is reached from the settings screen's country and language click.
 */
fun NavGraphBuilder.addCountryAndLanguage(
    navController: NavController,
    root: Screen,
) {
    composable(route = LeafScreen.CountryLanguageCurrencyScreen.createRoute(root = root), "CountryAndLanguage()") {
        LocaleScreen(
            navigateUp = navController::navigateUp,
        )
    }
}
