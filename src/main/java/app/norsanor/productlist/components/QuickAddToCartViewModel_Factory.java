/*
 * Creates QuickAddToCartViewModel instances from nine dependencies: cart and product interactors,
 * the subscription repository, the OneSignalManager and DataStoreManager, and two coroutine
 * dispatchers. The constructor only stores the nine providers. Each get() call asks every provider
 * for a value once, in declaration order, and hands them to newInstance, which calls the view
 * model constructor. create() is a static route to the same constructor with the same argument
 * order.
 */
package app.norsanor.productlist.components;

import app.norsanor.domain.interactor.cart.AddToCart;
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity;
import app.norsanor.domain.interactor.products.GetInfiniteOptions;
import app.norsanor.domain.interactor.products.SubscribeToProduct;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.OneSignalManager;
import app.norsanor.domain.repository.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QuickAddToCartViewModel_Factory implements Factory<QuickAddToCartViewModel> {
  private final Provider<GetInfiniteOptions> getInfiniteOptionsProvider;

  private final Provider<AddToCart> addToCartProvider;

  private final Provider<UpdateCartItemQuantity> updateCartItemQuantityProvider;

  private final Provider<SubscribeToProduct> subscribeToProductProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<OneSignalManager> oneSignalManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The io and default dispatchers share the type CoroutineDispatcher, so only their position
   * tells them apart. Swapping them here, in the constructor, in get() or in newInstance would
   * still compile and would pass the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs.
   */
  public QuickAddToCartViewModel_Factory(Provider<GetInfiniteOptions> getInfiniteOptionsProvider,
      Provider<AddToCart> addToCartProvider,
      Provider<UpdateCartItemQuantity> updateCartItemQuantityProvider,
      Provider<SubscribeToProduct> subscribeToProductProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<OneSignalManager> oneSignalManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.getInfiniteOptionsProvider = getInfiniteOptionsProvider;
    this.addToCartProvider = addToCartProvider;
    this.updateCartItemQuantityProvider = updateCartItemQuantityProvider;
    this.subscribeToProductProvider = subscribeToProductProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.oneSignalManagerProvider = oneSignalManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public QuickAddToCartViewModel get() {
    // Every get() calls each provider again, so each view model gets whatever its providers yield
    // at that moment. Whether two view models share an interactor or manager depends on how the
    // providers are scoped, not on this class.
    return newInstance(getInfiniteOptionsProvider.get(), addToCartProvider.get(), updateCartItemQuantityProvider.get(), subscribeToProductProvider.get(), subscriptionRepositoryProvider.get(), oneSignalManagerProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Static factory taking the same nine providers in the same order as the constructor; it adds
   * nothing beyond calling it.
   */
  public static QuickAddToCartViewModel_Factory create(
      Provider<GetInfiniteOptions> getInfiniteOptionsProvider,
      Provider<AddToCart> addToCartProvider,
      Provider<UpdateCartItemQuantity> updateCartItemQuantityProvider,
      Provider<SubscribeToProduct> subscribeToProductProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<OneSignalManager> oneSignalManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new QuickAddToCartViewModel_Factory(getInfiniteOptionsProvider, addToCartProvider, updateCartItemQuantityProvider, subscribeToProductProvider, subscriptionRepositoryProvider, oneSignalManagerProvider, dataStoreManagerProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Lets a caller that already holds all nine dependencies build the view model without providers.
   * The argument order must match the QuickAddToCartViewModel constructor, and the two same-typed
   * dispatchers make that order easy to get wrong.
   */
  public static QuickAddToCartViewModel newInstance(GetInfiniteOptions getInfiniteOptions,
      AddToCart addToCart, UpdateCartItemQuantity updateCartItemQuantity,
      SubscribeToProduct subscribeToProduct, SubscriptionRepository subscriptionRepository,
      OneSignalManager oneSignalManager, DataStoreManager dataStoreManager,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new QuickAddToCartViewModel(getInfiniteOptions, addToCart, updateCartItemQuantity, subscribeToProduct, subscriptionRepository, oneSignalManager, dataStoreManager, ioDispatcher, defaultDispatcher);
  }
}
