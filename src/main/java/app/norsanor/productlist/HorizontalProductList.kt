/*
 * Shows products as a horizontally scrolling row of fixed-width cards, each marked with its
 * wishlist state and its cart entry. For every item the wishlist and cart lists are searched by
 * product id, and the results go to ProductCard together with the item's row index.
 */
package app.norsanor.productlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.productlist.components.ProductCard
import app.norsanor.storelabcore.Platform

@Composable
fun HorizontalProductList(
    products: List<Product>,
    platform: Platform?,
    wishlistProducts: List<Wishlist>,
    cartProducts: List<CartProduct>,
    screenName: String,
    listId: String,
    snackBarHostState: SnackbarHostState,
    openProductDetail: (position: Int, product: Product) -> Unit,
    toggleWishlist: (isInWishlist: Boolean, product: Product) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition, so all cards share one width; a 360dp-wide screen gives 144dp
    // cards.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(
            items = products
        ) { position, product ->
            val isProductInWishlist =
                wishlistProducts.any { it.productId == product.id }

            // This is null when the product is not in the cart, and the first match is used if ids
            // repeat.
            val cartItem =
                cartProducts.find { it.productId == product.id }

            // Each card takes 40% of the screen width
            val cardModifier = Modifier.width((screenWidthDp * 0.4).dp)
            // The row index is captured here, so a detail tap reports where in the row it
            // happened.
            ProductCard(
                modifier = cardModifier,
                product = product,
                platform = platform,
                screenName = screenName,
                listId = listId,
                index = position,
                isFavourite = isProductInWishlist,
                snackBarHostState = snackBarHostState,
                openProductDetail = { openProductDetail(position, it) },
                cartProduct = cartItem,
                toggleWishlist = toggleWishlist
            )
        }
    }
}
