/*
 * Renders a titled horizontal row of products: a bold 20sp heading sits above
 * HorizontalProductList, which gets every input except the title and modifier. The list is always
 * given the "PRODUCT_DETAIL" screen name and the "RECOMMENDED_PRODUCTS" list id, so every caller
 * of this section shares those identifiers.
 */
package app.norsanor.productdetail.recommendations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.productlist.HorizontalProductList
import app.norsanor.storelabcore.Platform

/**
 * Holds no state of its own. Wishlist, cart and snackbar state come from the caller, and taps and
 * wishlist toggles go back through the callbacks, with the tapped item's position included.
 */
@Composable
fun RecommendedSection(
    title: String,
    products: List<Product>,
    platform: Platform?,
    wishlistProducts: List<Wishlist>,
    cartProducts: List<CartProduct>,
    snackBarHostState: SnackbarHostState,
    openProductDetail: (position: Int, product: Product) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 8dp padding is chained after the caller's modifier, so it applies inside any size or
    // background the caller sets.
    Column(
        modifier = modifier
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The colour comes from the app theme, not from the TextStyle.
        Text(
            text = title,
            style = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
            modifier = Modifier,
            color = NorsaNorTheme.colors.titleTextColour
        )

        HorizontalProductList(
            products = products,
            platform = platform,
            wishlistProducts = wishlistProducts,
            cartProducts = cartProducts,
            screenName = "PRODUCT_DETAIL",
            listId = "RECOMMENDED_PRODUCTS",
            openProductDetail = openProductDetail,
            snackBarHostState = snackBarHostState,
            toggleWishlist = toggleWishlist,
        )
    }
}
