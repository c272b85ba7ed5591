/*
 * Shows products recommended from past orders. It collects the view model's state, wishlist, cart
 * and platform flows in a lifecycle-aware way, starts one load, and passes everything to
 * ProductRecommendationsContent. Selecting a product logs an analytics event with a fixed list id
 * and name, the tapped position and the product, then calls openProduct with the product's id.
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
fun ProductRecommendationsByOrder(
    snackBarHostState: SnackbarHostState,
    title: String?,
    openProduct: (productId: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductRecommendationsViewModel = hiltViewModel()
) {
    // Re-read on every emission, so the displayed list changes whenever the view model publishes
    // new state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val wishlist by viewModel.wishlistProducts.collectAsStateWithLifecycle()
    val cartProducts by viewModel.cartProducts.collectAsStateWithLifecycle()
    val platform by viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()

    // Keyed on Unit, so the load runs once when this enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadRecommendedProductsByOrder()
    }
    ProductRecommendationsContent(
        snackBarHostState = snackBarHostState,
        header = title,
        platform = platform,
        products = state.recommendedProductsByOrder,
        wishlistProducts = wishlist,
        cartProducts = cartProducts,
        openProduct = { index, product ->
            viewModel.logProductSelected(
                listId = "RECOMMENDED_PRODUCTS",
                index = index,
                listName = "Product Recommendation By Order",
                product = product
            )
            openProduct(product.id)
        },
        toggleWishlist = { added, product ->
            viewModel.toggleWishList(
                addToWishlist = added,
                product = product
            )
        },
        modifier = modifier
    )
}
