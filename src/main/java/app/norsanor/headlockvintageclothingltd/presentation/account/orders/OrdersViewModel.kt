/*
 * Backs the customer orders screen with a paged stream of the customer's orders, a loading flag
 * and a message flag, and maps each order to a title and body status text. GetCustomerOrders is
 * handed the same message manager and loading counter that feed message and isLoading, so that
 * call can report into both. The UI collects orders, reads getOrderStatus for each row, and calls
 * clearMessage with a message's id to dismiss it.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.domain.interactor.customer.GetCustomerOrders
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.resources.R
import app.norsanor.shopify.domain.model.CustomerOrder
import app.norsanor.shopify.domain.model.OrderFulfillmentStatus

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val getCustomerOrders: GetCustomerOrders,
    private val resourceProvider: ResourceProvider,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Passed to GetCustomerOrders inside orders, so its observable moves only while that call uses
     * it.
     */
    private val _isLoading = ObservableLoadingCounter()
    /**
     * WhileSubscribed with five seconds keeps the upstream running for that long after the last
     * collector leaves, so a quick resubscribe, such as on rotation, does not restart it; false is
     * shown until the counter emits.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.observable.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
        initialValue = false
    )

    /**
     * Passed to GetCustomerOrders alongside the loading counter and emptied again through
     * clearMessage.
     */
    private val _message = UiMessageManager()
    /**
     * A null value means no message is pending; same five-second sharing window as isLoading.
     */
    val message: StateFlow<UiMessage?> = _message.message.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
        initialValue = null
    )

    /**
     * The block runs once per collector, so each new collection calls getCustomerOrders again and
     * caches its paging flow in viewModelScope; a null result from the call completes the flow
     * without emitting anything.
     */
    val orders: Flow<PagingData<CustomerOrder>> = channelFlow<PagingData<CustomerOrder>> {
        // collectLatest drops work on an older PagingData when a newer one arrives, and trySend
        // forwards each item into the channel without suspending.
        getCustomerOrders(_message, _isLoading)?.flow?.cachedIn(viewModelScope)?.collectLatest {
            trySend(it)
        }
    }

    /**
     * A non-null cancelReason wins over any fulfillment status: an order with a cancel reason and
     * status FULFILLED gets the cancelled title, not completed, and here both title and body use
     * the same order_cancelled string.
     */
    fun getOrderStatus(order: CustomerOrder): OrderStatus {
        if (order.cancelReason != null) return OrderStatus(
            title = resourceProvider.getString(R.string.order_cancelled),
            body = resourceProvider.getString(R.string.order_cancelled)
        )

        // Each branch picks a title and body string; most statuses share the order_processing
        // title and differ only in body, while anything not matched falls back to the same text as
        // OPEN and UNFULFILLED.
        return when(order.fulfillmentStatus) {
            OrderFulfillmentStatus.CANCELLED -> OrderStatus(
                title = resourceProvider.getString(R.string.order_cancelled),
                body = resourceProvider.getString(R.string.fulfillment_was_cancelled)
            )
            OrderFulfillmentStatus.FULFILLED -> OrderStatus(
                title = resourceProvider.getString(R.string.order_completed),
                body = resourceProvider.getString(R.string.all_order_items_fulfilled)
            )
            // An unrecognised status reads the same as IN_PROGRESS rather than as an error.
            OrderFulfillmentStatus.UNKNOWN_VALUE, OrderFulfillmentStatus.IN_PROGRESS -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.request_for_fulfillment_sent)
            )
            OrderFulfillmentStatus.ON_HOLD -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.unfulfiled_items_in_order_are_in_hold)
            )
            OrderFulfillmentStatus.OPEN, OrderFulfillmentStatus.UNFULFILLED -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.order_is_being_processed)
            )
            OrderFulfillmentStatus.PARTIALLY_FULFILLED -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.some_items_in_order_partially_fulfilled)
            )
            OrderFulfillmentStatus.PENDING_FULFILLMENT -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.some_items_in_order_pending_fulfillment)
            )
            OrderFulfillmentStatus.RESTOCKED -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.all_items_in_order_are_restocked)
            )
            OrderFulfillmentStatus.SCHEDULED -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.all_unfulfilled_items_are_scheduled_for_later_fulfillment)
            )
            // FAILURE and ERROR are the only cases with their own titles apart from cancelled and
            // completed.
            OrderFulfillmentStatus.FAILURE -> OrderStatus(
                title = resourceProvider.getString(R.string.order_failure),
                body = resourceProvider.getString(R.string.fulfillment_request_failed)
            )
            OrderFulfillmentStatus.ERROR -> OrderStatus(
                title = resourceProvider.getString(R.string.order_error),
                body = resourceProvider.getString(R.string.error_with_fulfillment)
            )
            else -> OrderStatus(
                title = resourceProvider.getString(R.string.order_processing),
                body = resourceProvider.getString(R.string.order_is_being_processed)
            )
        }
    }

    /**
     * Runs asynchronously on the default dispatcher within viewModelScope, so message updates
     * after this returns, and the clear is dropped if the ViewModel is cleared first.
     */
    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) { _message.clearMessage(id) }
    }
}
