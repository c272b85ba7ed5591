/*
 * Defines the top-level tabs, each carrying a fixed route string that is used as a navigation
 * root.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

sealed class Screen(val route: String) {
    data object Home : Screen("home")
    data object Shop : Screen("shop")
    data object Wishlist : Screen("wishlist")
    data object Cart : Screen("cart")
    data object Account : Screen("account")
}
