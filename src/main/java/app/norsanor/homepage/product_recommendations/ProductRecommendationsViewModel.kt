/*
 * Loads four product lists for the home screen: recommendations by order, by wishlist and by
 * recently viewed items, plus the recently viewed products themselves. Each load method runs its
 * use case in a coroutine on the IO dispatcher and writes the result into its own field of one
 * shared UI state. The loads are independent, so they can be called in any order or together.
 */
package app.norsanor.homepage.product_recommendations

import androidx.lifecycle.viewModelScope
import app.norsanor.common.viewmodels.BaseProductViewModel
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.products.GetProductRecommendationsByOrder
import app.norsanor.domain.interactor.products.GetProductRecommendationsByRecentlyViewed
import app.norsanor.domain.interactor.products.GetProductRecommendationsByWishlist
import app.norsanor.domain.interactor.products.GetRecentlyViewedProducts
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SavedProductsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Wishlist, cart, saved-product and analytics dependencies go only to BaseProductViewModel, while
 * both dispatchers are also kept here.
 */
@HiltViewModel
class ProductRecommendationsViewModel @Inject constructor(
  private val getProductRecommendationsByOrder: GetProductRecommendationsByOrder,
  private val getProductRecommendationsByWishlist: GetProductRecommendationsByWishlist,
  private val getRecentlyViewedProducts: GetRecentlyViewedProducts,
  private val getProductRecommendationsByRecentlyViewed: GetProductRecommendationsByRecentlyViewed,
  analyticsRepository: AnalyticsRepository,
  val norsaNorCore: NorsaNorCoreManager,
  dataStoreManager: DataStoreManager,
  getCart: GetCart,
  savedProductsRepository: SavedProductsRepository,
  toggleWishlist: ToggleWishlist,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : BaseProductViewModel(
  toggleWishlist,
  dataStoreManager,
  getCart,
  savedProductsRepository,
  analyticsRepository,
  ioDispatcher,
  defaultDispatcher
) {

  /**
   * Starts from a default ProductRecommendationsUiState, so lists stay at their defaults until
   * each load finishes.
   */
  private val _state = MutableStateFlow(ProductRecommendationsUiState())
  /**
   * Read-only view for the UI, so only this class can write the state.
   */
  val state: StateFlow<ProductRecommendationsUiState> = _state.asStateFlow()

  fun loadRecommendedProductsByOrder() {
    viewModelScope.launch(ioDispatcher) {
      val products = getProductRecommendationsByOrder()
      // update applies the copy atomically against the latest state, so two loads finishing
      // together don't overwrite each other's fields.
      _state.update { it.copy(recommendedProductsByOrder = products) }
    }
  }

  /**
   * Calling a load again starts another coroutine, and the last one to finish sets the field.
   */
  fun loadRecommendedProductsByWishlist() {
    viewModelScope.launch(ioDispatcher) {
      val products = getProductRecommendationsByWishlist()
      _state.update { it.copy(recommendedProductsByWishlist = products) }
    }
  }

  fun loadRecentlyViewedProducts() {
    viewModelScope.launch(ioDispatcher) {
      val products = getRecentlyViewedProducts()
      _state.update { it.copy(recentlyViewedProducts = products) }
    }
  }

  /**
   * All four coroutines belong to viewModelScope and are cancelled when the ViewModel is cleared.
   */
  fun loadRecommendedProductsByRecentlyViewed() {
    viewModelScope.launch(ioDispatcher) {
      val products = getProductRecommendationsByRecentlyViewed()
      _state.update { it.copy(recommendedProductsByRecentlyViewed = products) }
    }
  }

}
