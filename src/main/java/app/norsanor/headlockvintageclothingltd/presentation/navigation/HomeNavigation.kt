/*
 * Registers the blog article list and the article detail destinations under a root. The list
 * screen reads a Base64 heading from its route and reuses the BlogsViewModel held by the
 * "home/home" entry, so that entry must be on the back stack. Choosing an article opens the
 * details with its id Base64-encoded.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.norsanor.domain.util.fromBase64
import app.norsanor.domain.util.toBase64
import app.norsanor.homepage.blogs.ArticleDetails
import app.norsanor.homepage.blogs.Articles
import app.norsanor.homepage.blogs.BlogsViewModel

fun NavGraphBuilder.addArticle(
    navController: NavController,
    root: Screen,
) {
    // articleId is declared non-nullable here, so every route to this screen must carry it.
    composable(
        LeafScreen.ArticleDetailsScreen.createRoute(root),
        "ArticleDetails()",
        arguments = listOf(navArgument("articleId") { type = NavType.StringType }),
    ) { backStackEntry ->
        ArticleDetails(navigateUp = {
            navController.navigateUp()
        })
    }
}

fun NavGraphBuilder.addArticles(
    navController: NavController,
    root: Screen,
) {
    composable(
        LeafScreen.ArticlesScreen.createRoute(root),
        "Articles()",
        arguments = listOf(navArgument("blogHeading") { type = NavType.StringType })
    ) { backStackEntry ->
        // Share the BlogsViewModel of the blog cell, scoped to the home entry
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws IllegalArgumentException if no "home/home" entry is on the
            // back stack. remember keeps the found entry for this backStackEntry across
            // recompositions.
            navController.getBackStackEntry("home/home")
        }
        // A missing heading gives null, and that null is also passed as the view model key.
        val blogHeading = backStackEntry.arguments?.getString("blogHeading")?.let { fromBase64(it) }
        // The blog cell keys its view model by its heading, so the same key finds that cell's blog.
        val blogsViewModel = hiltViewModel<BlogsViewModel>(parentEntry, key = blogHeading)
        Articles(
            navigateUp = { navController.navigateUp() },
            onNavigateToArticle = {
                navController.navigate(LeafScreen.ArticleDetailsScreen.createRoute(root, toBase64(it)))
            },
            heading = blogHeading,
            viewModel = blogsViewModel
        )
    }
}
