/*
 * Shows product recommendations based on the wishlist, with the same wiring as the recently-viewed
 * section. It collects UI state, wishlist, cart and platform as lifecycle-aware state. It triggers
 * loadRecommendedProductsByWishlist once and renders ProductRecommendationsContent with the
 * wishlist-based list. Product clicks are logged under a wishlist-specific label before
 * openProduct receives the id.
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

/**
 * With the default hiltViewModel(), this composable and ProductRecommendationsByRecentlyViewed get
 * the same view model instance under the same ViewModelStoreOwner.
 */
@Composable
fun ProductRecommendationsByWishlist(
    snackBarHostState: SnackbarHostState,
    title: String?,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel()
) {
    val uiState: State<ProductRecommendationsUiState> = viewModel.state.collectAsStateWithLifecycle()

    val wishlistProducts: State<List<Wishlist>> = viewModel.wishlistProducts.collectAsStateWithLifecycle()

    val cartProducts: State<List<CartProduct>> = viewModel.cartProducts.collectAsStateWithLifecycle()

    val platform: State<Platform?> = viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()

    // Keyed on Unit, so recomposition does not repeat the wishlist-based load.
    LaunchedEffect(Unit) {
        viewModel.loadRecommendedProductsByWishlist()
    }

    ProductRecommendationsContent(
        snackBarHostState,
        title,
        platform.value,
        uiState.value.recommendedProductsByWishlist,
        wishlistProducts.value,
        cartProducts.value,
        { index, product ->
            viewModel.logProductSelected("RECOMMENDED_PRODUCTS", index, "Product Recommendation By Wishlist", product)
            // Logging runs before openProduct, so the event is recorded first.
            openProduct(product.id)
        },
        { isWishlisted, product ->
            viewModel.toggleWishList(isWishlisted, product)
        },
        modifier
    )

}
