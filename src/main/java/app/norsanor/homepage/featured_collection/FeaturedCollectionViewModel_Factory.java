/*
 * Builds FeaturedCollectionViewModel instances for Dagger from ten Providers: repositories,
 * interactors, a core manager and two coroutine dispatchers. The constructor or create stores the
 * providers unresolved. get() resolves each provider in constructor-parameter order and hands the
 * values to newInstance, which calls the view model constructor. Since providers rather than
 * values are kept, each get() may receive fresh or shared dependencies depending on their
 * bindings, and each call returns a new view model.
 */
package app.norsanor.homepage.featured_collection;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.interactor.cart.GetCart;
import app.norsanor.domain.interactor.products.AppendReviews;
import app.norsanor.domain.interactor.wishlist.ToggleWishlist;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.CollectionRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FeaturedCollectionViewModel_Factory implements Factory<FeaturedCollectionViewModel> {
  private final Provider<CollectionRepository> repositoryProvider;

  private final Provider<AppendReviews> appendReviewsProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<GetCart> getCartProvider;

  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ToggleWishlist> toggleWishlistProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  /**
   * This field and the next share the CoroutineDispatcher type and are distinguished only by
   * position. If io and default were swapped in any argument list, the code would still compile
   * but each dispatcher would reach the wrong view model parameter.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores the providers without calling get(), so no dependency is created when the factory is
   * built. The argument order must match create and newInstance.
   */
  public FeaturedCollectionViewModel_Factory(Provider<CollectionRepository> repositoryProvider,
      Provider<AppendReviews> appendReviewsProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<GetCart> getCartProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appendReviewsProvider = appendReviewsProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getCartProvider = getCartProvider;
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.toggleWishlistProvider = toggleWishlistProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public FeaturedCollectionViewModel get() {
    // Calls get() on all ten providers on every invocation, in the order newInstance declares its
    // parameters. If one provider throws, construction stops before the view model exists.
    return newInstance(repositoryProvider.get(), appendReviewsProvider.get(), analyticsRepositoryProvider.get(), dataStoreManagerProvider.get(), getCartProvider.get(), savedProductsRepositoryProvider.get(), toggleWishlistProvider.get(), norsaNorCoreProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor with the identical ten-parameter order.
   */
  public static FeaturedCollectionViewModel_Factory create(
      Provider<CollectionRepository> repositoryProvider,
      Provider<AppendReviews> appendReviewsProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<GetCart> getCartProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new FeaturedCollectionViewModel_Factory(repositoryProvider, appendReviewsProvider, analyticsRepositoryProvider, dataStoreManagerProvider, getCartProvider, savedProductsRepositoryProvider, toggleWishlistProvider, norsaNorCoreProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved values. ioDispatcher precedes
   * defaultDispatcher here, exactly as in get(), because both have the same type.
   */
  public static FeaturedCollectionViewModel newInstance(CollectionRepository repository,
      AppendReviews appendReviews, AnalyticsRepository analyticsRepository,
      DataStoreManager dataStoreManager, GetCart getCart,
      SavedProductsRepository savedProductsRepository, ToggleWishlist toggleWishlist,
      NorsaNorCoreManager norsaNorCore, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new FeaturedCollectionViewModel(repository, appendReviews, analyticsRepository, dataStoreManager, getCart, savedProductsRepository, toggleWishlist, norsaNorCore, ioDispatcher, defaultDispatcher);
  }
}
