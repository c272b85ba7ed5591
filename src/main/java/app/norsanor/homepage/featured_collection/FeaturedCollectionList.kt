/*
 * Renders one featured collection on the home page: a heading row with an optional view-all link,
 * then a horizontal row of products. FeaturedCollectionList reads product, wishlist, cart and
 * platform state from a view model and asks it to load the collection. It then hands that state to
 * FeaturedCollectionContent, which chooses a loading, empty or list view. FeaturedCollectionHeader
 * draws the title and the link. Product taps are logged through the view model before the product
 * id reaches the caller's navigation callback.
 */
package app.norsanor.homepage.featured_collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.mapper.accentColour
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.homepage.FeaturedCollection
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.productlist.HorizontalProductList
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform

/**
 * The default view model is keyed by featuredCollection.id, so several featured collections on one
 * screen each get their own instance and product list instead of sharing one.
 */
@Composable
fun FeaturedCollectionList(
    snackBarHostState: SnackbarHostState,
    featuredCollection: FeaturedCollection,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: FeaturedCollectionViewModel =
        hiltViewModel(key = featuredCollection.id)
) {
    // Each flow is collected with lifecycle awareness, so updates pause while the owner is stopped
    // and resume from the latest value.
    val products by model.products.collectAsStateWithLifecycle()
    val wishlistProducts by model.wishlistProducts.collectAsStateWithLifecycle()
    val cartProducts by model.cartProducts.collectAsStateWithLifecycle()
    val platform by model.norsaNorCore.platform.collectAsStateWithLifecycle()

    // Keyed on Unit, the load runs once when this composable enters composition. It is not rerun
    // if a different featuredCollection is passed while it stays composed.
    LaunchedEffect(Unit) {
        model.getCollectionById(
            featuredCollection.collection.id,
            featuredCollection.productsPerRow
        )
    }

    // The view-all callback uses the heading as the navigation title and falls back to the
    // collection title. For example, a null heading and a collection title of "Sale" give
    // CollectionNavigation(id, "Sale"). The product callback logs the selection with its index
    // before passing only product.id to openProduct.
    FeaturedCollectionContent(
        snackBarHostState = snackBarHostState,
        list = products,
        platform = platform,
        wishlistProducts = wishlistProducts,
        cartProducts = cartProducts,
        featuredCollection = featuredCollection,
        openCollections = {
            openCollections(
                CollectionNavigation(
                    featuredCollection.collection.id,
                    featuredCollection.heading ?: featuredCollection.collection.title
                )
            )
        },
        openProduct = { index, product ->
            model.logProductSelected(
                "FEATURED_COLLECTION",
                index,
                "Featured Collection List",
                product
            )
            openProduct(product.id)
        },
        toggleWishlist = model::toggleWishList,
        modifier = modifier,
    )
}

/**
 * Holds no state, so it can be previewed or tested with plain values. A null list means products
 * have not arrived yet, while an empty list means the load finished with nothing to show.
 */
@Composable
fun FeaturedCollectionContent(
    snackBarHostState: SnackbarHostState,
    list: List<Product>?,
    platform: Platform?,
    wishlistProducts: List<Wishlist>,
    cartProducts: List<CartProduct>,
    featuredCollection: FeaturedCollection,
    openCollections: () -> Unit,
    openProduct: (index: Int, product: Product) -> Unit,
    toggleWishlist: (addToWishlist: Boolean, product: Product) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(
                top = 8.dp,
                bottom = 8.dp
            )
    ) {
        // The header is drawn in every state, so the title and view-all link stay visible while
        // products load or when none exist.
        FeaturedCollectionHeader(
            featuredCollection = featuredCollection,
            openCollections = openCollections
        )
        // The loading, empty and list branches are exclusive and are checked in this order, so
        // null is tested before isEmpty can be called.
        if (list == null) {
            CircularProgress(Modifier.fillMaxSize())
        } else if (list.isEmpty()) {
            // Shown only after a load finishes with zero products, never while the list is still
            // null.
            PlaceholderView(
                title = stringResource(R.string.no_products_found),
                subtitle = stringResource(R.string.collection_not_available),
                Modifier.fillMaxSize()
            )
        } else {
            // The wrapper lambdas forward their arguments unchanged. The fixed screenName and
            // listId tag every item in this row as coming from the home featured collection.
            HorizontalProductList(
                products = list,
                platform = platform,
                wishlistProducts = wishlistProducts,
                cartProducts = cartProducts,
                screenName = "HOME",
                listId = "FEATURED_COLLECTION",
                snackBarHostState = snackBarHostState,
                openProductDetail = { index, product ->
                    openProduct(index, product)
                },
                toggleWishlist = { addToWishlist, product ->
                    toggleWishlist(addToWishlist, product)
                },
            )
        }
    }
}

@Composable
fun FeaturedCollectionHeader(
    featuredCollection: FeaturedCollection,
    openCollections: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The design system is read from the composition local only to derive the accent colour of the
    // view-all label.
    val design = LocalNorsaNorDesign.current
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all leftover width, which pushes the view-all label to
        // the end. A null heading still renders an empty, full-width text.
        Text(
            text = featuredCollection.heading ?: "",
            modifier = Modifier.weight(1f),
            color = NorsaNorTheme.colors.titleTextColour,
            style = MaterialTheme.typography.titleLarge
        )
        // viewAll is an integer flag: only exactly 1 shows the link, so values such as 0 or 2 hide
        // it.
        if (featuredCollection.viewAll == 1) {
            Text(
                text = stringResource(R.string.view_all),
                modifier =
                    Modifier.clickable { openCollections() }
                        .padding(8.dp)
                        .semantics {
                            // The test tag stays a semantics-only tag and is not exposed as a view
                            // resource id, so tests must find it through Compose semantics.
                            testTagsAsResourceId = false
                            testTag = "homepage_collectionList_viewAll"
                        },
                color = Color(accentColour(design.colours.palette)),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right
            )
        }
    }
}
