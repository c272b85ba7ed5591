/*
 * Backs the wishlist screen by exposing saved wishlist products as a state flow, removing products
 * through the wishlist toggle use case, and sending analytics events. The screen view event is
 * sent once per view model instance, from init. Every removal and analytics call is launched in
 * viewModelScope on the injected IO dispatcher, so pending work is cancelled when the view model
 * is cleared.
 */
package app.norsanor.wishlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.SavedProductsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class WishlistViewModel @Inject constructor(
    repository: SavedProductsRepository,
    private val analytics: AnalyticsRepository,
    private val toggleWishlist: ToggleWishlist,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Holds an empty list until the repository first emits. The upstream flow keeps being
     * collected for 5 seconds after the last subscriber leaves, so a quick resubscription, such as
     * after rotation, reuses it instead of restarting it.
     */
    val products: StateFlow<List<Wishlist>> = repository
        .getWishlistProducts()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Companion.WhileSubscribed(5.toDuration(DurationUnit.SECONDS)),
            initialValue = listOf()
        )

    init {
        logViewWishlistEvent()
    }

    fun deleteProduct(product: Wishlist) {
        viewModelScope.launch(ioDispatcher) {
            toggleWishlist(product, false)
        }
    }

    fun logProductSelected(
        index: Int,
        product: Wishlist
    ) {
        // Sends the caller's index unchanged, with "Wishlist" as both the list id and the list
        // name.
        viewModelScope.launch(ioDispatcher) {
            analytics.logProductSelectedEvent(
                listId = "Wishlist",
                listName = "Wishlist",
                index = index,
                product = product
            )
        }
    }

    private fun logViewWishlistEvent() {
        viewModelScope.launch(ioDispatcher) {
            analytics.logScreenViewEvent(
                screenName = "Wishlist View",
                screenClass = "WishlistView"
            )
        }
    }
}
