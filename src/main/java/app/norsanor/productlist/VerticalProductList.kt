/*
 * Shows a paged product list as a two-column grid. It first picks a full-screen spinner or an
 * empty-state placeholder from the paging load state, and then draws the grid in every case. Each
 * cell gets a product card whose favourite flag and cart entry are found by product id in the
 * wishlist and cart lists passed in. A footer cell spanning both columns shows an append spinner
 * or the loaded item count.
 */
package app.norsanor.productlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.PlaceholderView
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.productlist.components.ProductCard
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform

@Composable
fun VerticalProductList(
    products: LazyPagingItems<Product>,
    platform: Platform,
    snackBarHostState: SnackbarHostState,
    wishlistProducts: List<Wishlist>,
    cartProducts: List<CartProduct>,
    screenName: String,
    listId: String,
    openProduct: (position: Int, product: Product) -> Unit,
    toggleWishList: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Neither branch returns, so the grid below is still composed after the spinner or the
    // placeholder.
    if (products.loadState.refresh == LoadState.Loading) {
        CircularProgress(
            modifier = Modifier.fillMaxSize(),
            loadingMessage = stringResource(R.string.loading_products),
        )
    } else if (products.loadState.prepend.endOfPaginationReached && products.itemCount == 0) {
        // Reached only when the prepend direction reports end of pagination and no items are
        // loaded at all.
        PlaceholderView(
            "No products found",
            "Please add products to the collection",
            modifier = Modifier.fillMaxSize(),
        )
    }
    // With 8dp content padding plus 8dp padding on each card, neighbouring cards end up about 16dp
    // apart.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
        modifier = modifier.testTag("ProductList"),
    ) {
        // While a refresh is loading, each cell composes nothing, so stale items stay hidden
        // behind the spinner.
        items(products.itemCount) { index ->
            if (products.loadState.refresh != LoadState.Loading) {
                // Reading an item through the paging items also tells paging which index is being
                // accessed; a null placeholder leaves the cell empty.
                val product = products[index] ?: return@items
                // The wishlist and cart lists are scanned linearly for every cell, and the cart
                // entry is null when the product is not in the cart.
                ProductCard(
                    product = product,
                    platform = platform,
                    screenName = screenName,
                    listId = listId,
                    index = index,
                    isFavourite = wishlistProducts.any { it.productId == product.id },
                    snackBarHostState = snackBarHostState,
                    openProductDetail = { openProduct(index, it) },
                    toggleWishlist = toggleWishList,
                    cartProduct = cartProducts.firstOrNull { it.productId == product.id },
                    modifier = Modifier
                        .padding(8.dp)
                        .semantics {
                            // Tags run ProductListItem0, ProductListItem1 and so on by grid index.
                            testTag = "ProductListItem$index"
                            testTagsAsResourceId = false
                        },
                )
            }
        }

        // Spanning both columns keeps the footer as one full-width row after the last pair of
        // cards.
        item(span = { GridItemSpan(2) }) {
            ListFooterContent(products)
        }
    }
}

/**
 * Chooses the footer from the refresh and append states and centres it in a box.
 */
@Composable
fun ListFooterContent(products: LazyPagingItems<Product>, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (products.loadState.refresh) {
            LoadState.Loading -> {
                // During a refresh, the footer shows a spinner only if an append is also loading;
                // otherwise it stays empty.
                if (products.loadState.append == LoadState.Loading) {
                    CircularProgressIndicator()
                }
            }

            else -> {
                when (products.loadState.append) {
                    LoadState.Loading -> {
                        CircularProgressIndicator()
                    }

                    else -> {
                        // The count is the number of items loaded so far, not a total on the
                        // server: with 40 loaded, the string resource is formatted with 40.
                        // Nothing is shown for zero items.
                        if (products.itemCount != 0) {
                            Text(
                                text = stringResource(R.string.no_of_items, products.itemCount),
                                modifier = Modifier
                                    .alpha(.50f)
                                    .padding(top = 8.dp, bottom = 8.dp),
                                style = TextStyle(fontStyle = FontStyle.Italic),
                            )
                        }
                    }
                }
            }
        }
    }
}
