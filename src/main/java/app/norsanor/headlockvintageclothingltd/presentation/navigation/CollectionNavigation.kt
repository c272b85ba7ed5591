/*
 * Registers the collection destination, which can be reached by route or by deep link, and the
 * filter destination under the same root. The collection screen gets the decoded collection name
 * and passes its navigation events back here: up, to a product, or to the filter screen with the
 * current collection id.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.norsanor.domain.util.fromBase64
import app.norsanor.domain.util.toBase64
import app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionScreen
import app.norsanor.headlockvintageclothingltd.presentation.collection.filters.FilterScreen
import app.norsanor.resources.R

fun NavGraphBuilder.addShowCollections(
    context: Context,
    navController: NavController,
    root: Screen,
) {

    val route = LeafScreen.ShowCollection.createRoute(root)
    // The scheme comes from a string resource, and the name segment is expected in Base64 because
    // it is decoded below.
    val deeplinks = listOf(
        navDeepLink { uriPattern = "${context.getString(R.string.client_deeplink_scheme)}://open/collection/{collectionId}/{collectionName}" }
    )

    composable(
        route,
        "Collection()",
        arguments = listOf(
            navArgument("collectionId") { type = NavType.StringType; nullable = true },
            navArgument("collectionName") { type = NavType.StringType; nullable = true }
        ),
        deepLinks = deeplinks
    ) { backStackEntry ->
        val collectionId = backStackEntry.arguments?.getString("collectionId")
        // Both arguments are nullable, so a missing name gives null instead of failing; a present
        // one is decoded from Base64 before display.
        val collectionName = backStackEntry.arguments?.getString("collectionName")?.let { fromBase64(it) }
        // Product ids are Base64-encoded before they go into the route string. The filter route
        // gets the raw collection id and no search query.
        CollectionScreen(navigateUp = {
            navController.navigateUp()
        }, openProduct = {
            navController.navigate(LeafScreen.ShowProduct.createRoute(root, toBase64(it)))
        }, filterClick = {
            navController.navigate(LeafScreen.Filter.createRoute(root, collectionId, null))
        },
            collectionName = collectionName)
    }

    // Filter composable
    composable(
        LeafScreen.Filter.createRoute(root = root),
        arguments = listOf(
            navArgument("collectionId") { type = NavType.StringType; nullable = true },
            navArgument("searchQuery") { type = NavType.StringType; nullable = true }
        ),
    ) { backStackEntry ->
        FilterScreen(navigateUp = {
            navController.navigateUp()
        })
    }
}
