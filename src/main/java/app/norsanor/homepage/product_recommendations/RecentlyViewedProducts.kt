/*
 * Shows the recently viewed products as a recommendation row. It collects the view model's state,
 * wishlist, cart and platform flows only while the lifecycle is active, starts a load once on
 * entry, and passes everything to ProductRecommendationsContent. A tapped product is logged with
 * its list position before the caller's openProduct gets the product id.
 */
package app.norsanor.homepage.product_recommendations

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun RecentlyViewedProducts(
    snackBarHostState: SnackbarHostState,
    title: String?,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Wishlist and cart sets are passed alongside the products so the content can mark each card's
    // wishlist and cart status.
    val wishlistProducts by viewModel.wishlistProducts.collectAsStateWithLifecycle()
    val cartProducts by viewModel.cartProducts.collectAsStateWithLifecycle()
    val platform by viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()


    // Keyed on Unit, so the load runs once per entry into composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRecentlyViewedProducts()
    }

    ProductRecommendationsContent(
        snackBarHostState = snackBarHostState,
        header = title,
        platform = platform,
        products = state.recentlyViewedProducts,
        wishlistProducts = wishlistProducts,
        cartProducts = cartProducts,
        openProduct = { index, product ->
            viewModel.logProductSelected(
                "RECOMMENDED_PRODUCTS",
                index,
                "Product Recommendation By Recently Viewed",
                product,
            )
            openProduct(product.id)
        },
        toggleWishlist = viewModel::toggleWishList,
        modifier = modifier,
    )
}
