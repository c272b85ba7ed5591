package app.norsanor.headlockvintageclothingltd.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable as navComposable

/**
 * Adds a composable destination, as androidx's composable does; [screenName] is the readable name
 * the call site gives the screen, such as "Home()".
 */
fun NavGraphBuilder.composable(
    route: String,
    screenName: String = route,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    navComposable(route = route, arguments = arguments, deepLinks = deepLinks, content = content)
}
