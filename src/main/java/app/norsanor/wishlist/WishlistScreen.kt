/*
 * Shows the wishlist as a scrolling list of product cards, or an empty-state placeholder when
 * there are no products. WishlistScreen reads the product list from WishlistViewModel and hands
 * plain callbacks down to WishlistItemsView, which wraps each WishlistItem in a swipe box and a
 * confirmation dialog. Card taps and the move-to-cart button send a Wishlist value back up, where
 * the screen logs the selection and opens the product by its id. Confirmed deletions go to the
 * view model's deleteProduct.
 */
package app.norsanor.wishlist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.resources.R
import me.saket.swipe.SwipeAction
import me.saket.swipe.SwipeableActionsBox

@Composable
fun WishlistScreen(
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: WishlistViewModel = hiltViewModel()
) {
    // The flow is collected only while the lifecycle is at least started, and each new list
    // recomposes the screen.
    val products by model.products.collectAsStateWithLifecycle()

    Scaffold(
        modifier = modifier,
        topBar = {}
    ) { paddingValues ->
        if (products.isNotEmpty()) {
            // The list is given separate callbacks for the move-to-cart button and for a card tap;
            // here both log the selection and then open the product.
            WishlistItemsView(
                products,
                { item ->
                    model.logProductSelected(products.indexOf(item), item)
                    openProduct(item.productId)
                },
                { item ->
                    model.logProductSelected(products.indexOf(item), item)
                    openProduct(item.productId)
                },
                model::deleteProduct,
                Modifier.padding(paddingValues)
            )
        } else {
            // The placeholder is centred inside a box that fills the whole screen, so the empty
            // state does not depend on the scaffold padding.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                PlaceholderView(
                    stringResource(R.string.wishlist_is_empty),
                    stringResource(R.string.wishlist_items_will_appear_here),
                    Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
private fun WishlistItemsView(
    list: List<Wishlist>,
    moveToCart: (Wishlist) -> Unit,
    openProduct: (Wishlist) -> Unit,
    onDeleteItem: (Wishlist) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier) {
        // No key is given, so each row's remembered state belongs to its position in the list
        // rather than to the product.
        items(list) { wishlist ->
            val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
            val deleteIcon = rememberVectorPainter(Icons.Filled.Delete)

            // Swiping an item only opens the confirmation dialog; deletion happens on confirm.
            SwipeableActionsBox(
                modifier = Modifier.fillMaxWidth(),
                endActions = listOf(
                    SwipeAction(
                        onSwipe = { setShowDialog(true) },
                        icon = deleteIcon,
                        background = Color.Red
                    ),
                )
            ) {
                WishlistItem(
                    wishlist,
                    openProduct,
                    moveToCart,
                    Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth()
                        .padding(8.dp)
                )
            }
            // The dialog stays in the composition for every row and shows only while that row's
            // flag is true.
            ConfirmAlertDialog(
               showDialog,
                { setShowDialog(false) },
                {
                    // Confirming deletes the item and then closes the dialog, while dismissing
                    // only clears the flag and leaves the item in place.
                    onDeleteItem(wishlist)
                    setShowDialog(false)
                },
                confirmButtonLabel = stringResource(R.string.yes),
                dismissButtonLabel = stringResource(R.string.cancel),
                title = stringResource(R.string.are_you_sure),
                message = stringResource(R.string.remove_product_product_title, wishlist.productTitle)
            )
        }
    }
}

@Composable
internal fun WishlistItem(
    product: Wishlist,
    onClick: (Wishlist) -> Unit,
    moveToCart: (Wishlist) -> Unit,
    modifier: Modifier = Modifier
) {
    // The design comes from a composition local and supplies the button styling used by the
    // move-to-cart button below.
    val design = LocalNorsaNorDesign.current

    Surface(
        modifier,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(0.1.dp, Color.LightGray)
    ) {
        // The clickable modifier sits on the row inside the surface, so the image and the title
        // area both open the product.
        Row(
            Modifier.clickable { onClick(product) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The null content description marks the image as decorative, and its size is fixed at
            // 110 dp wide and 160 to 200 dp tall.
            CustomImage(
                product.image,
                null,
                Modifier
                    .heightIn(min = 160.dp, max = 200.dp)
                    .width(110.dp),
                shape = MaterialTheme.shapes.medium
            )
            Spacer(Modifier.weight(1f))
            Column(
                Modifier
                    .fillMaxWidth().padding(8.dp),
                Arrangement.Top,
                Alignment.Start,

            ) {
                Text(
                    product.productTitle,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.ExtraBold
                )

                // Pressing the button passes this row's product to the move-to-cart callback,
                // separately from the row's own click.
                CustomButton(
                    design.buttons,
                    stringResource(R.string.move_to_cart),
                    { moveToCart(product) }
                )
            }
        }
    }
}
