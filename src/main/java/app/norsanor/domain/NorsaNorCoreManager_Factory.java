/*
 * Plugs the core manager into a Dagger graph: the component keeps one of these Factory objects and
 * calls get() whenever a NorsaNorCoreManager is needed. Each call pulls a data store manager,
 * resource provider, application scope and IO dispatcher from the stored providers and hands them
 * to newInstance. The four providers are set once in the constructor and never reassigned.
 */
package app.norsanor.domain;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds NorsaNorCoreManager from four providers. The factory keeps no instance of its own, so
 * whether callers share one manager depends on how the binding is scoped.
 */
public final class NorsaNorCoreManager_Factory implements Factory<NorsaNorCoreManager> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Providers are kept exactly as passed, with no null check, so a null provider only shows up as
   * a NullPointerException when get() calls it.
   */
  public NorsaNorCoreManager_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.resourceProvider = resourceProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NorsaNorCoreManager get() {
    // Java evaluates arguments left to right, so the providers are asked in field order; if one
    // throws, the rest are skipped and no manager is built.
    return newInstance(dataStoreManagerProvider.get(), resourceProvider.get(), applicationScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static NorsaNorCoreManager_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Gives the same object as the constructor does; nothing is resolved until get(), so the
    // factory can be wired from provider references before any dependency exists.
    return new NorsaNorCoreManager_Factory(dataStoreManagerProvider, resourceProvider, applicationScopeProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from supplied values and skips the providers. Argument order follows the
   * NorsaNorCoreManager constructor.
   */
  public static NorsaNorCoreManager newInstance(DataStoreManager dataStoreManager,
      ResourceProvider resourceProvider, CoroutineScope applicationScope,
      CoroutineDispatcher ioDispatcher) {
    return new NorsaNorCoreManager(dataStoreManager, resourceProvider, applicationScope, ioDispatcher);
  }
}
