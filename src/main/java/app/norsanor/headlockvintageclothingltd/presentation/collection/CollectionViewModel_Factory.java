/*
 * Builds CollectionViewModel instances from twelve providers. These cover collection and product
 * lookup, filters, analytics, a core manager, saved state, saved products, wishlist toggling, cart
 * access, a data store and two coroutine dispatchers. get pulls one value from every provider and
 * passes them to newInstance, which calls the view model constructor, and create is a static
 * wrapper around the factory constructor. Only the final provider fields are kept, and no view
 * model is cached.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.interactor.cart.GetCart;
import app.norsanor.domain.interactor.wishlist.ToggleWishlist;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SavedProductsRepository;
import app.norsanor.headlockvintageclothingltd.domain.FiltersUseCase;
import app.norsanor.headlockvintageclothingltd.domain.GetCollection;
import app.norsanor.headlockvintageclothingltd.domain.GetCollectionProducts;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CollectionViewModel_Factory implements Factory<CollectionViewModel> {
  private final Provider<GetCollection> getCollectionProvider;

  private final Provider<GetCollectionProducts> getCollectionProductsProvider;

  private final Provider<FiltersUseCase> filtersUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  /**
   * SavedStateHandle is fetched through a provider like every other dependency, so the handle used
   * is whatever this provider yields at the moment get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ToggleWishlist> toggleWishlistProvider;

  private final Provider<GetCart> getCartProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * ioDispatcherProvider and defaultDispatcherProvider share the type
   * Provider<CoroutineDispatcher>, so only their position in the constructor, in create and in
   * newInstance keeps them apart. Swapping them still compiles but silently hands each dispatcher
   * to the other role.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CollectionViewModel_Factory(Provider<GetCollection> getCollectionProvider,
      Provider<GetCollectionProducts> getCollectionProductsProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ToggleWishlist> toggleWishlistProvider, Provider<GetCart> getCartProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // The constructor only stores the providers and invokes none of them, so creating dependencies
    // is deferred until get builds a view model.
    this.getCollectionProvider = getCollectionProvider;
    this.getCollectionProductsProvider = getCollectionProductsProvider;
    this.filtersUseCaseProvider = filtersUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.toggleWishlistProvider = toggleWishlistProvider;
    this.getCartProvider = getCartProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CollectionViewModel get() {
    // Each call asks all twelve providers once, in parameter order, and returns a new
    // CollectionViewModel. For example, the eleventh value lands in ioDispatcher and the twelfth
    // in defaultDispatcher, matching the order of the fields above.
    return newInstance(getCollectionProvider.get(), getCollectionProductsProvider.get(), filtersUseCaseProvider.get(), analyticsRepositoryProvider.get(), norsaNorCoreProvider.get(), savedStateHandleProvider.get(), savedProductsRepositoryProvider.get(), toggleWishlistProvider.get(), getCartProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static CollectionViewModel_Factory create(Provider<GetCollection> getCollectionProvider,
      Provider<GetCollectionProducts> getCollectionProductsProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ToggleWishlist> toggleWishlistProvider, Provider<GetCart> getCartProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    // The providers pass through in exactly the order the constructor expects, with the IO
    // dispatcher provider before the default one.
    return new CollectionViewModel_Factory(getCollectionProvider, getCollectionProductsProvider, filtersUseCaseProvider, analyticsRepositoryProvider, norsaNorCoreProvider, savedStateHandleProvider, savedProductsRepositoryProvider, toggleWishlistProvider, getCartProvider, dataStoreManagerProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static CollectionViewModel newInstance(GetCollection getCollection,
      GetCollectionProducts getCollectionProducts, FiltersUseCase filtersUseCase,
      AnalyticsRepository analyticsRepository, NorsaNorCoreManager norsaNorCoreManager,
      SavedStateHandle savedStateHandle, SavedProductsRepository savedProductsRepository,
      ToggleWishlist toggleWishlist, GetCart getCart, DataStoreManager dataStoreManager,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    // Can be called directly with ready-made dependencies, without any providers. Arguments are
    // forwarded by position, so their order must track the CollectionViewModel constructor, and
    // for the two dispatchers the compiler cannot catch a mismatch.
    return new CollectionViewModel(getCollection, getCollectionProducts, filtersUseCase, analyticsRepository, norsaNorCoreManager, savedStateHandle, savedProductsRepository, toggleWishlist, getCart, dataStoreManager, ioDispatcher, defaultDispatcher);
  }
}
