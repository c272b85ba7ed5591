/*
 * Builds CartViewModel instances for Dagger. The eleven providers passed to the constructor or to
 * create are stored unchanged. Each get() call pulls one value from every provider and passes them
 * through newInstance to the CartViewModel constructor. Nothing is cached, so every get() returns
 * a new view model and queries each provider again. The argument order is the same in the
 * constructor, create, get and newInstance, and it must stay aligned with the CartViewModel
 * constructor.
 */
package app.norsanor.cart;

import android.content.Context;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.interactor.cart.DeleteCartItem;
import app.norsanor.domain.interactor.cart.GetCart;
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity;
import app.norsanor.domain.interactor.cart.UpdateCartVariant;
import app.norsanor.domain.interactor.wishlist.ToggleWishlist;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<GetCart> getCartProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<AnalyticsRepository> analyticsProvider;

  private final Provider<UpdateCartItemQuantity> updateCartItemQuantityProvider;

  private final Provider<UpdateCartVariant> updateCartVariantProvider;

  private final Provider<DeleteCartItem> deleteCartItemProvider;

  private final Provider<ToggleWishlist> toggleWishlistProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The IO and default dispatcher providers have the same type, Provider<CoroutineDispatcher>, so
   * the compiler will not catch them being swapped. Only their position in each parameter list
   * keeps them apart.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers. None is queried until get() runs, so building the factory creates
   * no dependencies.
   */
  public CartViewModel_Factory(Provider<GetCart> getCartProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<AnalyticsRepository> analyticsProvider,
      Provider<UpdateCartItemQuantity> updateCartItemQuantityProvider,
      Provider<UpdateCartVariant> updateCartVariantProvider,
      Provider<DeleteCartItem> deleteCartItemProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<Context> contextProvider) {
    this.getCartProvider = getCartProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.updateCartItemQuantityProvider = updateCartItemQuantityProvider;
    this.updateCartVariantProvider = updateCartVariantProvider;
    this.deleteCartItemProvider = deleteCartItemProvider;
    this.toggleWishlistProvider = toggleWishlistProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CartViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. If any
    // provider throws, no CartViewModel is built and the exception reaches the caller.
    return newInstance(getCartProvider.get(), norsaNorCoreProvider.get(), analyticsProvider.get(), updateCartItemQuantityProvider.get(), updateCartVariantProvider.get(), deleteCartItemProvider.get(), toggleWishlistProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It adds no checks and returns a new
   * factory on each call.
   */
  public static CartViewModel_Factory create(Provider<GetCart> getCartProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<AnalyticsRepository> analyticsProvider,
      Provider<UpdateCartItemQuantity> updateCartItemQuantityProvider,
      Provider<UpdateCartVariant> updateCartVariantProvider,
      Provider<DeleteCartItem> deleteCartItemProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<Context> contextProvider) {
    return new CartViewModel_Factory(getCartProvider, norsaNorCoreProvider, analyticsProvider, updateCartItemQuantityProvider, updateCartVariantProvider, deleteCartItemProvider, toggleWishlistProvider, dataStoreManagerProvider, ioDispatcherProvider, defaultDispatcherProvider, contextProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them to the CartViewModel constructor
   * in the same order. This lets a view model be built without any Provider, for example with test
   * doubles.
   */
  public static CartViewModel newInstance(GetCart getCart, NorsaNorCoreManager norsaNorCore,
      AnalyticsRepository analytics, UpdateCartItemQuantity updateCartItemQuantity,
      UpdateCartVariant updateCartVariant, DeleteCartItem deleteCartItem,
      ToggleWishlist toggleWishlist, DataStoreManager dataStoreManager,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher, Context context) {
    return new CartViewModel(getCart, norsaNorCore, analytics, updateCartItemQuantity, updateCartVariant, deleteCartItem, toggleWishlist, dataStoreManager, ioDispatcher, defaultDispatcher, context);
  }
}
