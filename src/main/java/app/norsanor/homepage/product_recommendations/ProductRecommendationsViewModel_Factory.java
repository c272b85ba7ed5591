/*
 * Builds ProductRecommendationsViewModel instances for Dagger from twelve Providers. They cover
 * three recommendation interactors, a recently-viewed interactor, analytics, core, data store,
 * cart, saved products, wishlist toggling and two coroutine dispatchers. The constructor or create
 * stores the providers unresolved. get() resolves all twelve in constructor-parameter order and
 * passes them to newInstance, which calls the view model constructor. Each get() returns a new
 * view model, and whether its dependencies are shared depends on how each provider was bound.
 */
package app.norsanor.homepage.product_recommendations;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.interactor.cart.GetCart;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByOrder;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByRecentlyViewed;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByWishlist;
import app.norsanor.domain.interactor.products.GetRecentlyViewedProducts;
import app.norsanor.domain.interactor.wishlist.ToggleWishlist;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProductRecommendationsViewModel_Factory implements Factory<ProductRecommendationsViewModel> {
  /**
   * These four interactor providers have distinct types, so the compiler catches a misplaced one.
   * The two CoroutineDispatcher providers below do not have that protection.
   */
  private final Provider<GetProductRecommendationsByOrder> getProductRecommendationsByOrderProvider;

  private final Provider<GetProductRecommendationsByWishlist> getProductRecommendationsByWishlistProvider;

  private final Provider<GetRecentlyViewedProducts> getRecentlyViewedProductsProvider;

  private final Provider<GetProductRecommendationsByRecentlyViewed> getProductRecommendationsByRecentlyViewedProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<GetCart> getCartProvider;

  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ToggleWishlist> toggleWishlistProvider;

  /**
   * Shares its type with defaultDispatcherProvider. Only position tells the two apart in the
   * constructor, create, get() and newInstance, so a swap would compile and silently pass the
   * wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores all twelve providers without resolving any of them, so constructing the factory builds
   * no dependencies. The parameter order must stay aligned with create and newInstance.
   */
  public ProductRecommendationsViewModel_Factory(
      Provider<GetProductRecommendationsByOrder> getProductRecommendationsByOrderProvider,
      Provider<GetProductRecommendationsByWishlist> getProductRecommendationsByWishlistProvider,
      Provider<GetRecentlyViewedProducts> getRecentlyViewedProductsProvider,
      Provider<GetProductRecommendationsByRecentlyViewed> getProductRecommendationsByRecentlyViewedProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<GetCart> getCartProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.getProductRecommendationsByOrderProvider = getProductRecommendationsByOrderProvider;
    this.getProductRecommendationsByWishlistProvider = getProductRecommendationsByWishlistProvider;
    this.getRecentlyViewedProductsProvider = getRecentlyViewedProductsProvider;
    this.getProductRecommendationsByRecentlyViewedProvider = getProductRecommendationsByRecentlyViewedProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getCartProvider = getCartProvider;
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.toggleWishlistProvider = toggleWishlistProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ProductRecommendationsViewModel get() {
    // Calls get() on every provider each time, in newInstance's parameter order, ending with the
    // io then default dispatchers. An exception from any provider aborts construction before the
    // view model is created.
    return newInstance(getProductRecommendationsByOrderProvider.get(), getProductRecommendationsByWishlistProvider.get(), getRecentlyViewedProductsProvider.get(), getProductRecommendationsByRecentlyViewedProvider.get(), analyticsRepositoryProvider.get(), norsaNorCoreProvider.get(), dataStoreManagerProvider.get(), getCartProvider.get(), savedProductsRepositoryProvider.get(), toggleWishlistProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor with the identical twelve-parameter order.
   */
  public static ProductRecommendationsViewModel_Factory create(
      Provider<GetProductRecommendationsByOrder> getProductRecommendationsByOrderProvider,
      Provider<GetProductRecommendationsByWishlist> getProductRecommendationsByWishlistProvider,
      Provider<GetRecentlyViewedProducts> getRecentlyViewedProductsProvider,
      Provider<GetProductRecommendationsByRecentlyViewed> getProductRecommendationsByRecentlyViewedProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<GetCart> getCartProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ProductRecommendationsViewModel_Factory(getProductRecommendationsByOrderProvider, getProductRecommendationsByWishlistProvider, getRecentlyViewedProductsProvider, getProductRecommendationsByRecentlyViewedProvider, analyticsRepositoryProvider, norsaNorCoreProvider, dataStoreManagerProvider, getCartProvider, savedProductsRepositoryProvider, toggleWishlistProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the view model directly from already-resolved values, bypassing the providers. The
   * arguments are forwarded to the constructor in the same order they arrive, including the two
   * same-typed dispatchers.
   */
  public static ProductRecommendationsViewModel newInstance(
      GetProductRecommendationsByOrder getProductRecommendationsByOrder,
      GetProductRecommendationsByWishlist getProductRecommendationsByWishlist,
      GetRecentlyViewedProducts getRecentlyViewedProducts,
      GetProductRecommendationsByRecentlyViewed getProductRecommendationsByRecentlyViewed,
      AnalyticsRepository analyticsRepository, NorsaNorCoreManager norsaNorCore,
      DataStoreManager dataStoreManager, GetCart getCart,
      SavedProductsRepository savedProductsRepository, ToggleWishlist toggleWishlist,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new ProductRecommendationsViewModel(getProductRecommendationsByOrder, getProductRecommendationsByWishlist, getRecentlyViewedProducts, getProductRecommendationsByRecentlyViewed, analyticsRepository, norsaNorCore, dataStoreManager, getCart, savedProductsRepository, toggleWishlist, ioDispatcher, defaultDispatcher);
  }
}
