/*
 * Supplies GraphClientManager objects to Dagger by resolving a Context, a DataStoreManager, a
 * CoroutineScope and a NorsaNorCoreManager and passing them straight to the GraphClientManager
 * constructor. The constructor keeps the four providers and does not resolve them. Each get() then
 * resolves all four and hands them to the static newInstance, which callers can also use directly
 * with values they already have. Because newInstance always calls the constructor, each get()
 * yields a distinct GraphClientManager, so any sharing must come from how this factory is scoped
 * where it is wired.
 */
package app.shopify.data;

import android.content.Context;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GraphClientManager_Factory implements Factory<GraphClientManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  public GraphClientManager_Factory(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
  }

  @Override
  public GraphClientManager get() {
    // Java evaluates arguments left to right, so the providers are queried in the order context,
    // data store, scope, core manager, and each is queried again on every call.
    return newInstance(contextProvider.get(), dataStoreManagerProvider.get(), applicationScopeProvider.get(), norsaNorCoreManagerProvider.get());
  }

  public static GraphClientManager_Factory create(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    return new GraphClientManager_Factory(contextProvider, dataStoreManagerProvider, applicationScopeProvider, norsaNorCoreManagerProvider);
  }

  public static GraphClientManager newInstance(Context context, DataStoreManager dataStoreManager,
      CoroutineScope applicationScope, NorsaNorCoreManager norsaNorCoreManager) {
    // The constructor result is returned without the null check used by the module-backed
    // factories.
    return new GraphClientManager(context, dataStoreManager, applicationScope, norsaNorCoreManager);
  }
}
