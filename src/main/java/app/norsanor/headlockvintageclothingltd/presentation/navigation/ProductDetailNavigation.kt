/*
 * Registers the product detail screen and the slider, info, page and reviews screens it opens, all
 * built under the given root tab. Product, page and review parameters travel inside the route
 * after toBase64 encoding. Slider and info data go through the savedStateHandle of the current
 * back stack entry, and the destination reads them back from previousBackStackEntry. Each value
 * must therefore be stored before navigate is called, since the entry that stores it becomes the
 * destination's previous entry only after navigation.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

import android.content.Context
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.norsanor.common.mapper.toProductMedia
import app.norsanor.domain.model.norsanor.ProductMedia
import app.norsanor.domain.util.toBase64
import app.norsanor.productdetail.BottomSheetProductDetail
import app.norsanor.productdetail.components.ProductInfo
import app.norsanor.productdetail.components.Slider
import app.norsanor.productdetail.page.PageScreen
import app.norsanor.productdetail.reviews.ReviewsScreen
import app.norsanor.resources.R

/**
 * The context is used only to resolve the deep link scheme string; the root is passed to every
 * createRoute call so each destination belongs to that tab's graph.
 */
fun NavGraphBuilder.addProductDetails(
    context: Context,
    navController: NavController,
    root: Screen
) {
    // The product detail destination can also be reached from outside through the deep link below;
    // openProductDetail pushes this same route again with a new Base64-encoded id, so detail
    // screens can stack on one another.
    composable(
        route = LeafScreen.ShowProduct.createRoute(root),
        "ProductDetails()",
        deepLinks = listOf(navDeepLink {
            uriPattern = context.getString(R.string.client_deeplink_scheme) +
                    "://open/product/{productId}/{productName}"
        }),
        arguments = listOf(
            navArgument("productId") {
                type = NavType.StringType
            })
    ) {
        // The order inside each callback matters: openSlider and openInfoScreen write their values
        // to this entry's savedStateHandle first and only then navigate, because the target screen
        // reads those keys during its first composition.
        BottomSheetProductDetail(
            navigateUp = navController::navigateUp,
            openSlider = { productMedia, index ->
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "productMedia",
                    value = productMedia.toProductMedia()
                )
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "indexArg",
                    value = index
                )
                navController.navigate(LeafScreen.Slider.createRoute(root))
            },
            openProductDetail = {
                navController.navigate(
                    route = LeafScreen.ShowProduct.createRoute(
                        root, it.toBase64()
                    )
                )
            },
            openInfoScreen = { title, description, url, openWebView ->
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "title",
                    value = title
                )
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "htmlContent",
                    value = description
                )
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "url",
                    value = url
                )
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "openWebView",
                    value = openWebView
                )
                navController.navigate(LeafScreen.InfoScreen.createRoute(root = root))
            },
            openPageScreen = { title, handle ->
                navController.navigate(
                    route = LeafScreen.PageScreen.createRoute(
                        root = root,
                        title = title.toBase64(),
                        handle = handle.toBase64()
                    )
                )
            },
            showProductReviews = { sku, id ->
                navController.navigate(
                    route = LeafScreen.ProductReview.createRoute(
                        root = root,
                        productId = id.toBase64(),
                        sku = sku.toBase64()
                    )
                )
            }
        )
    }

    // The productSKU and productId string arguments are filled by showProductReviews, which
    // encodes both values with toBase64 before building the route.
    composable(
        route = LeafScreen.ProductReview.createRoute(root),
        "ReviewsScreen()",
        arguments = listOf(
            navArgument(name = "productSKU") { type = NavType.StringType },
            navArgument(name = "productId") { type = NavType.StringType }
        )
    ) {
        ReviewsScreen(
            navigateUp = navController::navigateUp
        )
    }

    // The slider takes no route arguments; its media and start index come only from the back stack
    // entry below it.
    composable(
        LeafScreen.Slider.createRoute(root),
        "Slider()"
    ) {
        // Wrapping the read in remember means the handle is read once, on first composition; the
        // !! requires openSlider to have stored productMedia before navigating.
        val images = remember {
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.get<ProductMedia>("productMedia")!!
        }
        // The same rule applies to indexArg, which gives the slide the slider opens on.
        val startIndex = remember {
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.get<Int>("indexArg")!!
        }
        Slider(
            navigateUp = navController::navigateUp,
            productMedia = images,
            index = startIndex
        )
    }

    composable(
        LeafScreen.InfoScreen.createRoute(root),
        "Info Screen()"
    ) {
        // These four values are read again on every recomposition and stay nullable; each key must
        // match the one written by openInfoScreen.
        val htmlString = navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("htmlContent")
        val title = navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("title")
        val url = navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("url")
        val openWebView = navController.previousBackStackEntry
            ?.savedStateHandle
            ?.get<Boolean>("openWebView")
        ProductInfo(
            title = title.toString(),
            navigateUp = navController::navigateUp,
            htmlContent = htmlString,
            url = url,
            openWebView = openWebView
        )
    }

    // Only navigateUp is passed to this screen; the encoded title and handle set by openPageScreen
    // reach this destination only through its route.
    composable(
        route = LeafScreen.PageScreen.createRoute(root),
        "Page Screen()"
    ) {
        PageScreen(navigateUp = navController::navigateUp)
    }
}
