/*
 * Shows product recommendations based on recently viewed items. It collects the view model's UI
 * state, wishlist, cart and platform flows as Compose state. It starts the recently-viewed load
 * once, then passes the current values and two callbacks to ProductRecommendationsContent. A
 * product click logs the selection with its index, then opens the product by id.
 */
package app.norsanor.homepage.product_recommendations

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.storelabcore.Platform

@Composable
fun ProductRecommendationsByRecentlyViewed(
    snackBarHostState: SnackbarHostState,
    title: String?,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stay unchanged while the screen is in the background.
    val uiState: State<ProductRecommendationsUiState> = viewModel.state.collectAsStateWithLifecycle()

    val wishlistProducts: State<List<Wishlist>> = viewModel.wishlistProducts.collectAsStateWithLifecycle()

    val cartProducts: State<List<CartProduct>> = viewModel.cartProducts.collectAsStateWithLifecycle()

    val platform: State<Platform?> = viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()

    // With Unit as the key, the load runs when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRecommendedProductsByRecentlyViewed()
    }

    // Only recommendedProductsByRecentlyViewed is read from the UI state here.
    ProductRecommendationsContent(
        snackBarHostState,
        title,
        platform.value,
        uiState.value.recommendedProductsByRecentlyViewed,
        wishlistProducts.value,
        cartProducts.value,
        { index, product ->
            viewModel.logProductSelected("RECOMMENDED_PRODUCTS", index, "Product Recommendation By Recently Viewed", product)
            openProduct(product.id)
        },
        { isWishlisted, product ->
            viewModel.toggleWishList(isWishlisted, product)
        },
        modifier
    )

}
