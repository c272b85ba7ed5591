/*
 * Shows the products of one collection as a paged vertical list under a top bar that holds a sort
 * menu and, when enabled, a filter button. The screen collects several view model flows as
 * lifecycle-aware state, and each new value recomposes the top bar or the list. Sort choices go
 * back into the view model through setSort. A product tap first goes to the view model for logging
 * and then to the caller's navigation callback with the product id.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.headlockvintageclothingltd.presentation.collection.components.SortMenuPopup
import app.norsanor.headlockvintageclothingltd.presentation.components.NavigateBackWithActionsAppBar
import app.norsanor.productlist.VerticalProductList
import app.norsanor.resources.R

/**
 * The title, list id and logged list id all come from collectionName if it is given, else the
 * loaded collection's title, else an empty string. For example, a null name with a loaded
 * collection titled "Denim" yields "Denim" in all three places.
 */
@Composable
fun CollectionScreen(
    navigateUp: () -> Unit,
    openProduct: (productId: String) -> Unit,
    filterClick: () -> Unit,
    collectionName: String?,
    modifier: Modifier = Modifier,
    viewModel: CollectionViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state, so updates arrive only while it is visible.
    val collection by viewModel.collection.collectAsStateWithLifecycle()
    // Paged products are collected as lazy paging items rather than plain state, so the list can
    // load pages as it scrolls.
    val products = viewModel.productsList.collectAsLazyPagingItems()
    val wishlistProducts by viewModel.wishlistProducts.collectAsStateWithLifecycle()
    val cartProducts by viewModel.cartProducts.collectAsStateWithLifecycle()
    // The current sort is passed back into the popup so it can show the selected option.
    val sortOption by viewModel.sort.collectAsStateWithLifecycle()
    // While platform is null the scaffold body returns early, so the top bar still shows but no
    // product list is drawn.
    val platform by viewModel.norsaNorCore.platform.collectAsStateWithLifecycle()

    // Remembered so that one host outlives recompositions; it is passed to both the scaffold's
    // snackbar slot and the product list.
    val snackBarHostState = remember { SnackbarHostState() }

    // The scaffold's content padding is applied to the list so that items are not drawn under the
    // top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            NavigateBackWithActionsAppBar(
                title = collectionName ?: collection?.title.orEmpty(),
                onBackActionClick = navigateUp,
                actions = {
                    SortMenuPopup(
                        onSortSelected = viewModel::setSort,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        option = sortOption,
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.Sort,
                                contentDescription = "Sort",
                                tint = NorsaNorTheme.colors.navigationTitleText
                            )
                        }
                    )
                    if (viewModel.showFilters) {
                        // Shown only when the view model's showFilters is true; the click is
                        // handed to the caller unchanged.
                        IconButton(
                            onClick = filterClick,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.FilterList,
                                contentDescription = stringResource(R.string.filter),
                                tint = NorsaNorTheme.colors.navigationTitleText
                            )
                        }
                    }
                }
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { padding ->
        VerticalProductList(
            products = products,
            platform = platform ?: return@Scaffold,
            snackBarHostState = snackBarHostState,
            wishlistProducts = wishlistProducts,
            cartProducts = cartProducts,
            screenName = "PRODUCT_COLLECTION",
            listId = collectionName ?: collection?.title.orEmpty(),
            openProduct = { position, product ->
                viewModel.logProductSelected(
                    listId = collectionName ?: collection?.title.orEmpty(),
                    index = position,
                    listName = "Collection Screen",
                    product = product,
                )
                openProduct(product.id)
            },
            toggleWishList = viewModel::toggleWishList,
            modifier = Modifier.padding(padding)
        )
    }
}
