/*
 * Registers two navigation destinations under a given root screen: a sub-collection list and a
 * search results list. The sub-collection destination gets its data from the previous back-stack
 * entry's saved state, while search gets its query from a route argument. Both build further
 * routes by Base64-encoding values before embedding them.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.domain.util.fromBase64
import app.norsanor.domain.util.toBase64
import app.norsanor.headlockvintageclothingltd.presentation.collection.CollectionScreen
import app.norsanor.shop.SubCollectionsScreen

fun NavGraphBuilder.addSubShop(
    navController: NavController,
    root: Screen
) {
    composable(
        route = LeafScreen.SubCollections.createRoute(root = root),
        "Shop()"
    ) {
        // Reads the CollectionItem the previous screen stored under "subShop"; if nothing was
        // stored there, item is null and SubCollectionsScreen receives null.
        val item = navController.previousBackStackEntry?.savedStateHandle?.get<CollectionItem>("subShop")
        SubCollectionsScreen(
            subCollections = item,
            navigateUp = { navController.navigateUp() },
            openCollection = { collectionId, collectionName ->
                navController.navigate(
                    LeafScreen.ShowCollection.createRoute(
                        root,
                        collectionId.toBase64(),
                        collectionName.toBase64()
                    )
                )
            }
        )
    }
}


fun NavGraphBuilder.addSearch(
    navController: NavController,
    root: Screen
) {
    composable(
        route = LeafScreen.Search.createRoute(root = root),
        "Search()",
        arguments = listOf(
            navArgument("searchQuery") { type = NavType.StringType }
        )
    ) {
        // The argument arrives Base64-encoded; the raw value is kept so the filter route can reuse
        // it without encoding twice, while the decoded text becomes the screen title.
        val savedEncodedCategoryTitle = it.arguments?.getString("searchQuery")
        val savedCategoryTitle = savedEncodedCategoryTitle?.fromBase64()
        CollectionScreen(
            navigateUp = { navController.navigateUp() },
            openProduct = { id ->
                navController.navigate(
                    LeafScreen.ShowProduct.createRoute(root, id.toBase64())
                )
            },
            filterClick = {
                navController.navigate(
                    LeafScreen.Filter.createRoute(root, null, savedEncodedCategoryTitle)
                )
            },
            collectionName = savedCategoryTitle,
        )
    }
}
