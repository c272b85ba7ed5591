/*
 * Creates WelcomeViewModel for injection from three providers: get() reads the data store, default
 * dispatcher and resource providers once each and hands the values to newInstance, which calls the
 * constructor, while create() wraps the providers in a new factory.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Only the default dispatcher is injected here, unlike the settings factory, which also takes an
   * I/O dispatcher.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public WelcomeViewModel_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Every call yields a separate ViewModel built from the providers' current values.
    return newInstance(dataStoreManagerProvider.get(), defaultDispatcherProvider.get(), resourceProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new WelcomeViewModel_Factory(dataStoreManagerProvider, defaultDispatcherProvider, resourceProvider);
  }

  /**
   * Argument order must match the WelcomeViewModel constructor: data store, dispatcher, resources.
   */
  public static WelcomeViewModel newInstance(DataStoreManager dataStoreManager,
      CoroutineDispatcher defaultDispatcher, ResourceProvider resourceProvider) {
    return new WelcomeViewModel(dataStoreManager, defaultDispatcher, resourceProvider);
  }
}
