/*
 * Builds SettingsViewModel instances for dependency injection: the constructor stores five
 * providers, get() pulls one value from each and passes them to newInstance, which calls the
 * ViewModel constructor. create() is the static entry that wraps the same five providers, and
 * newInstance() can also be called directly with values already in hand.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ShopifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<ShopifyRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The two dispatcher providers share the type CoroutineDispatcher, so only their position tells
   * them apart; swapping them in the constructor, create() or newInstance() would still compile
   * but hand the ViewModel the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SettingsViewModel_Factory(Provider<ShopifyRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call queries every provider anew and yields a new ViewModel, so two get() calls give
    // two separate instances.
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), resourceProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<ShopifyRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SettingsViewModel_Factory(repositoryProvider, dataStoreManagerProvider, ioDispatcherProvider, defaultDispatcherProvider, resourceProvider);
  }

  public static SettingsViewModel newInstance(ShopifyRepository repository,
      DataStoreManager dataStoreManager, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, ResourceProvider resourceProvider) {
    return new SettingsViewModel(repository, dataStoreManager, ioDispatcher, defaultDispatcher, resourceProvider);
  }
}
