/*
 * Shows a home-page recommendation section of one of four kinds. ProductRecommendationsList reads
 * the section's products type and hands the same snackbar state, heading, open-product callback
 * and modifier to the one composable that matches that type. ProductRecommendationsContent draws a
 * titled horizontal product list from lists the caller supplies, including the wishlist and cart
 * entries. It draws the title and list only when there is at least one product.
 */
package app.norsanor.homepage.product_recommendations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.homepage.ProductRecommendations
import app.norsanor.productlist.HorizontalProductList
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform

@Composable
fun ProductRecommendationsList(
    snackBarHostState: SnackbarHostState,
    productRecommendations: ProductRecommendations,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every branch forwards the same four arguments, with the heading passed as the title. Only
    // the composable that receives them differs, so a new products type needs its own branch here.
    when (productRecommendations.productsType) {
        ProductRecommendations.ProductsType.RECOMMENDED_BY_PAST_ORDERS -> {
            ProductRecommendationsByOrder(
                snackBarHostState = snackBarHostState,
                title = productRecommendations.heading,
                openProduct = openProduct,
                modifier = modifier
            )
        }

        ProductRecommendations.ProductsType.RECOMMENDED_BY_WISHLIST -> {
            ProductRecommendationsByWishlist(
                snackBarHostState = snackBarHostState,
                title = productRecommendations.heading,
                openProduct = openProduct,
                modifier = modifier
            )
        }

        ProductRecommendations.ProductsType.RECENTLY_VIEWED ->
            RecentlyViewedProducts(
                snackBarHostState = snackBarHostState,
                title = productRecommendations.heading,
                openProduct = openProduct,
                modifier = modifier
            )

        ProductRecommendations.ProductsType.RECOMMENDED_BY_RECENTLY_VIEWED ->
            ProductRecommendationsByRecentlyViewed(
                snackBarHostState = snackBarHostState,
                title = productRecommendations.heading,
                openProduct = openProduct,
                modifier = modifier
            )
    }
}

/**
 * The Column is always emitted with its 8dp padding, even when products is empty. In that case it
 * has no children, so an empty section takes up no visible content.
 */
@Composable
fun ProductRecommendationsContent(
    snackBarHostState: SnackbarHostState,
    header: String?,
    platform: Platform?,
    products: List<Product>,
    wishlistProducts: List<Wishlist>,
    cartProducts: List<CartProduct>,
    openProduct: (Int, Product) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(8.dp)) {
        if (products.isNotEmpty()) {
            // Only a null header falls back to the string resource. A blank but non-null header is
            // shown as given.
            val productListHeader = header ?: stringResource(id = R.string.recommended_products)
            Text(
                text = productListHeader,
                modifier = Modifier.padding(8.dp),
                color = NorsaNorTheme.colors.titleTextColour,
                style = MaterialTheme.typography.titleLarge
            )
            // The screen name and list id are fixed strings, so every section drawn through here
            // reports the same ones. The caller's openProduct, which takes an Int and the Product,
            // is passed on unchanged as openProductDetail.
            HorizontalProductList(
                products = products,
                wishlistProducts = wishlistProducts,
                platform = platform,
                screenName = "HOME",
                listId = "RECOMMENDED_PRODUCTS",
                snackBarHostState = snackBarHostState,
                openProductDetail = openProduct,
                toggleWishlist = toggleWishlist,
                cartProducts = cartProducts
            )
        }

    }
}
