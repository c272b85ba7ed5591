/*
 * Draws one product tile: a square image area with a wishlist heart laid over it, then the price,
 * title and optional rating, and optionally a quick add-to-cart control. ProductCard builds the
 * tile from FavouriteButton and ProductPriceRow. It keeps no state of its own: favourite status
 * and the cart entry come from the caller. Taps go back out through the openProductDetail and
 * toggleWishlist callbacks. Several parts are hidden with zero alpha rather than removed, so tiles
 * in the same list keep matching heights.
 */
package app.norsanor.productlist.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.RatingBar
import app.norsanor.common.components.RatingBarConfig
import app.norsanor.common.components.RatingBarStyle
import app.norsanor.common.mapper.elevation
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.utils.toContentScale
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.displayCompareAtPrice
import app.norsanor.domain.model.shopify.displayPrice
import app.norsanor.domain.model.shopify.isComparePriceAvailable
import app.norsanor.storelabcore.Platform

/**
 * A tap anywhere on the card that is not the heart button opens the product detail. The index only
 * feeds the heart's test tag.
 */
@Composable
fun ProductCard(
    product: Product,
    platform: Platform?,
    screenName: String,
    listId: String,
    index: Int,
    isFavourite: Boolean,
    snackBarHostState: SnackbarHostState,
    openProductDetail: (Product) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier,
    cartProduct: CartProduct? = null,
) {
    val design = LocalNorsaNorDesign.current
    val haptic = LocalHapticFeedback.current

    Card(
        modifier = modifier,
        onClick = {
            openProductDetail(product)
        },
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(elevation(design.theme)),
        shape = RoundedCornerShape(cornerRadius(design.theme)),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // aspectRatio(1f) keeps the image area square whatever the image size. With no images
            // the box stays empty but keeps its size, so the heart still lays out.
            Box(modifier = Modifier.aspectRatio(1f), contentAlignment = Alignment.TopCenter) {
                product.images.firstOrNull()?.let {
                    // Falls back to Crop when the design config has no product image scale at any
                    // level of the chain.
                    val contentScale = design.images?.product?.scale?.toContentScale() ?: ContentScale.Crop
                    CustomImage(
                        it,
                        "product image",
                        modifier = Modifier.background(Color.White),
                        contentScale = contentScale,
                    )
                }

                // FavouriteButton fills this square box and pins the heart to its bottom-end
                // corner. The offset then moves it 8dp left and 24dp down, so the heart overlaps
                // the lower edge of the image. Offset does not change layout size.
                FavouriteButton(
                    modifier = Modifier
                        .offset(x = (-8).dp, y = 24.dp)
                        .semantics {
                            // The tag has the same homepage prefix wherever the card is used, and
                            // it differs only by index.
                            testTag = "homepage_featuredCollection_product_${index}_heart_button"
                            testTagsAsResourceId = false
                        },
                    color = if (isFavourite) NorsaNorTheme.colors.accentColor else Color.Gray,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        toggleWishlist(!isFavourite, product)
                    },
                )
            }

            Column(modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 0.dp)) {
                ProductPriceRow(product)
                // Equal minLines and maxLines pin the title to two lines of height, so a one-line
                // title takes the same space as a long one.
                Text(
                    product.title,
                    fontSize = 16.sp,
                    minLines = 2,
                    maxLines = 2,
                )

                Spacer(modifier = Modifier.height(4.dp))
                product.review?.let {
                    RatingBar(
                        rating = it.rating,
                        numberOfRatings = it.numberOfRatings,
                        config = RatingBarConfig().style(RatingBarStyle.HighLighted),
                        modifier = Modifier.alpha(if (it.numberOfRatings != "0") 1f else 0f),
                    )
                }
            }

            // Comparing with true treats a null platform or null featureFlags as off.
            if (platform?.featureFlags?.addToCart == true) {
                QuickAddToCart(
                    snackBarHostState,
                    product,
                    screenName,
                    listId,
                    modifier = Modifier.padding(8.dp),
                    cartProduct = cartProduct,
                )
            }
        }
    }
}

/**
 * Wraps a circular white heart button whose tint is chosen by the caller. The box fills the
 * incoming size so the caller's alignment and offset place the button.
 */
@Composable
fun FavouriteButton(
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd,
    ) {
        IconButton(
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(50)),
            onClick = onClick,
        ) {
            Icon(
                imageVector = Icons.Filled.Favorite,
                contentDescription = "wishlist",
                modifier = Modifier.padding(8.dp),
                tint = color,
            )
        }
    }
}

@Composable
fun ProductPriceRow(product: Product, modifier: Modifier = Modifier) {
    // Each value is recomputed only when a different product is passed in, not on every
    // recomposition.
    val compareAtPriceAvailable = remember(product) { product.isComparePriceAvailable() }
    val displayPrice = remember(product) { product.displayPrice(true) }
    val displayCompareAtPrice = remember(product) { product.displayCompareAtPrice(true) }

    Column(modifier = modifier.padding(top = 8.dp)) {
        Text(
            text = displayPrice,
            color = NorsaNorTheme.colors.accentColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )

        // The compare-at price is always laid out and just made invisible when not available. This
        // keeps the price block the same height on every card.
        Text(
            text = displayCompareAtPrice,
            modifier = Modifier.alpha(if (compareAtPriceAvailable) 1f else 0f),
            color = Color.Gray,
            fontSize = 14.sp,
            textDecoration = TextDecoration.LineThrough,
            maxLines = 1,
        )
    }
}
