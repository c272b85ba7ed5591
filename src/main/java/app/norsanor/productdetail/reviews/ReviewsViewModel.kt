package app.norsanor.productdetail.reviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.util.fromBase64
import app.norsanor.storelabcore.reviews.model.ProductReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsRequest

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the reviews of one product from the reviews integration once, at construction.
 */
@HiltViewModel
class ReviewsViewModel @Inject constructor(
    private val norsaNorCore: NorsaNorCoreManager,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * productReviews stays null without a reviews integration.
     */
    data class ReviewsState(
        val isLoading: Boolean = false,
        val productReviews: ProductReviewsResult? = null,
    )

    /**
     * Both arguments arrive Base64-encoded; the SKU falls back to the variant id.
     */
    private val productSku = savedStateHandle.get<String>("productSKU")?.fromBase64().orEmpty()
    private val productId = savedStateHandle.get<String>("productId")?.fromBase64().orEmpty()

    private val _state = MutableStateFlow(ReviewsState(isLoading = true))
    val state: StateFlow<ReviewsState> = _state.asStateFlow()

    init {
        viewModelScope.launch(ioDispatcher) {
            // Providers know a product by its numeric id, the last segment of the Shopify gid.
            val reviews = norsaNorCore.reviewsIntegration?.getProductReviews(
                ReviewsRequest(productSku, productId.substringAfterLast("/"))
            )
            _state.update { it.copy(isLoading = false, productReviews = reviews) }
        }
    }
}
