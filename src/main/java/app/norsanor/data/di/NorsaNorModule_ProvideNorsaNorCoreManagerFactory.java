/*
 * Builds a NorsaNorCoreManager by resolving four providers and passing them to NorsaNorModule's
 * provideNorsaNorCoreManager, whose result must not be null. create() and the constructor only
 * store the providers, so no dependency is touched until get() runs, and a failure in any provider
 * surfaces there.
 */
package app.norsanor.data.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies NorsaNorCoreManager from the application scope, IO dispatcher, data store and
 * resources. get() always calls the module again, so whether one manager is shared depends on
 * scoping outside this class.
 */
public final class NorsaNorModule_ProvideNorsaNorCoreManagerFactory implements Factory<NorsaNorCoreManager> {
  /**
   * Kept as a Provider rather than a value, so the scope is fetched when get() runs and the module
   * receives whatever instance this provider returns at that moment.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public NorsaNorModule_ProvideNorsaNorCoreManagerFactory(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public NorsaNorCoreManager get() {
    // All four providers are resolved before the module runs, so if any provider throws, no
    // manager is built at all.
    return provideNorsaNorCoreManager(applicationScopeProvider.get(), ioDispatcherProvider.get(), dataStoreManagerProvider.get(), resourceProvider.get());
  }

  public static NorsaNorModule_ProvideNorsaNorCoreManagerFactory create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new NorsaNorModule_ProvideNorsaNorCoreManagerFactory(applicationScopeProvider, ioDispatcherProvider, dataStoreManagerProvider, resourceProvider);
  }

  public static NorsaNorCoreManager provideNorsaNorCoreManager(CoroutineScope applicationScope,
      CoroutineDispatcher ioDispatcher, DataStoreManager dataStoreManager,
      ResourceProvider resourceProvider) {
    // checkNotNullFromProvides throws if the module returns null, so callers of this static method
    // get either a non-null manager or an exception.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideNorsaNorCoreManager(applicationScope, ioDispatcher, dataStoreManager, resourceProvider));
  }
}
