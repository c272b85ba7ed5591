/*
 * Renders a paged list of customer orders as cards inside a scaffold with a back-navigation app
 * bar and a snackbar host. OrdersScreen collects the view model's paging flow, loading flag and
 * one-shot message, then hands the paging items and the view model's status mapper to OrdersList.
 * OrdersList picks one of three states: a spinner while paging refreshes, an empty placeholder, or
 * the card list. Tapping a card opens that order's status URL through an activity launcher.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.orders

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.mapper.elevation
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.utils.intentForUrl
import app.norsanor.headlockvintageclothingltd.util.formatDate
import app.norsanor.resources.R
import app.norsanor.shopify.domain.model.CustomerOrder

@Composable
fun OrdersScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: OrdersViewModel = hiltViewModel()
) {
    // The paging items are collected even while isLoading hides the list, so paging state is kept
    // across that switch.
    val orders = model.orders.collectAsLazyPagingItems()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    val message by model.message.collectAsStateWithLifecycle()
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on message, so each new message restarts the effect and cancels any snackbar still
    // showing for the old one. Because showSnackbar suspends until the snackbar is dismissed or
    // times out, clearMessage runs only after it, and it gets the shown message's id.
    LaunchedEffect(key1 = message) {
        message?.let {
            snackBarHostState.showSnackbar(it.message)
            model.clearMessage(it.id)
        }
    }

    Scaffold(
        topBar = {
            NavigateBackAppBar(
                title = stringResource(id = R.string.my_orders),
                navigateUp = navigateUp
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }
    ) { contentPadding ->
        if (isLoading) {
            // Uses a fresh Modifier rather than the caller's modifier, so the caller's modifier
            // only reaches the list.
            CircularProgress(modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize())
        } else {
            // The bound reference model::getOrderStatus lets each card turn its order into a title
            // and body without OrdersList depending on the view model.
            OrdersList(
                orders = orders,
                orderStatus = model::getOrderStatus,
                modifier = modifier.padding(contentPadding)
            )
        }
    }
}

@Composable
fun OrdersList(
    orders: LazyPagingItems<CustomerOrder>,
    orderStatus: (CustomerOrder) -> OrderStatus,
    modifier: Modifier = Modifier,
) {
    // The result callback is empty, so whatever the launched activity returns is ignored. The
    // launcher only starts the URL intent built for a tapped card.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // This check comes before the item count, so a refresh in progress with no items yet shows a
    // spinner instead of the empty placeholder.
    if (orders.loadState.refresh is LoadState.Loading) {
        CircularProgress(modifier = Modifier.fillMaxSize())
    } else if (orders.itemCount == 0) {
        PlaceholderView(
            title = stringResource(id = R.string.no_orders),
            subtitle = stringResource(id = R.string.please_place_an_order_to_track_them_here),
            modifier = Modifier.fillMaxSize(),
        )
    } else {
        LazyColumn(
            modifier = modifier,
        ) {
            // Reading orders[index] also tells paging which position is being shown, which can
            // trigger loading of the next page. A null item, a slot not yet loaded, renders
            // nothing for that slot.
            items(
                count = orders.itemCount,
            ) { index ->
                val order = orders[index] ?: return@items
                val status = orderStatus(order)
                val design = LocalNorsaNorDesign.current
                // The whole card is the click target. When statusUrl is null the tap does nothing.
                Card(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    shape = RoundedCornerShape(cornerRadius(design.theme)),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    onClick = { order.statusUrl?.let { launcher.launch(intentForUrl(it)) } },
                    elevation = CardDefaults.cardElevation(defaultElevation = elevation(design.theme))

                ) {
                    Column(modifier = Modifier.padding(8.dp)) {
                        Text(text = status.title,
                            style = MaterialTheme.typography.h6,
                            fontWeight = FontWeight.ExtraBold,
                            color = Color.Black,
                            modifier = Modifier.padding(8.dp))
                        Text(text = status.body,
                            fontSize = 16.sp,
                            color = Color.Gray,
                            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 4.dp))
                        Divider(modifier = Modifier.padding(vertical = 0.dp, horizontal = 8.dp))
                        // Label and value are joined by a single space, so a label "Order" and
                        // orderNo 1001 display as "Order 1001".
                        Text(text = stringResource(id = R.string.order_number) +" "+ order.orderNo,
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                            fontWeight = FontWeight.Light)
                        // The processedAt value is shown through formatDate with the same
                        // label-space-value pattern as the order number.
                        Text(text = stringResource(id = R.string.order_date) +" "+ order.processedAt.formatDate(),
                            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                            fontWeight = FontWeight.Light)
                        Divider(modifier = Modifier.padding(vertical = 0.dp, horizontal = 8.dp))
                        // This is only a label; the card's onClick carries the tracking action.
                        Text(text = stringResource(id = R.string.track_order),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(4.dp),
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center)
                    }

                }
            }
        }
    }
}
