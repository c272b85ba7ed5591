/*
 * Loads one block of related products for a product page and shows it only when the load yields
 * items. A one-time effect chooses the fetch from the collection model's type: either a collection
 * by id, or recommendations for this product. Results come back through the ViewModel's products
 * flow, and a product tap is logged before the caller receives the product id.
 */
package app.norsanor.productdetail.recommendations

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform

/**
 * The Hilt ViewModel is keyed by viewModelKey, so several of these blocks on one screen each keep
 * their own instance and product list.
 */
@Composable
fun RecommendedProductsUI(
    snackBarHostState: SnackbarHostState,
    viewModelKey: Int,
    productId: String,
    platform: Platform?,
    wishlistProducts: List<Wishlist>,
    cartProducts: List<CartProduct>,
    toggleWishlist: (Boolean, Product) -> Unit,
    collectionModel: ProductPage.CollectionModel,
    openProductDetail: (productId: String) -> Unit,
    model: RecommendedProductsViewModel = hiltViewModel(key = viewModelKey.toString())
) {

    val products = model.products.collectAsStateWithLifecycle()
    // With Unit as its key, this fetch starts once when the block enters composition. Later
    // changes to productId or collectionModel do not start a new fetch.
    LaunchedEffect(Unit) {
        when (collectionModel) {
            is ProductPage.FeaturedCollection -> {
                model.fetchProductsByCollection(
                    collectionId = collectionModel.collection.id,
                    productsPerRow = collectionModel.numberOfProducts
                )
            }

            is ProductPage.Recommendations -> {
                model.fetchProductsByRecommendation(
                    productId = productId,
                    intent = collectionModel.intent
                )
            }
        }
    }

    // Nothing is drawn while the list is empty, not even the title. This includes the time before
    // the fetch returns.
    if (products.value.isNotEmpty()) {
        // A null heading falls back to a string resource. The tap adapter logs the selection with
        // its list position and only then passes the product id on.
        RecommendedSection(
            title = collectionModel.heading ?: stringResource(R.string.try_one_of_these_instead),
            products = products.value,
            platform = platform,
            wishlistProducts = wishlistProducts,
            cartProducts = cartProducts,
            snackBarHostState = snackBarHostState,
            openProductDetail = { position, product ->
                model.logProductSelected(
                    id = "RECOMMENDED_PRODUCTS",
                    index = position,
                    listName = "Product Details Screen",
                    product = product
                )
                openProductDetail(product.id)
            },
            toggleWishlist = toggleWishlist)
    }
}
