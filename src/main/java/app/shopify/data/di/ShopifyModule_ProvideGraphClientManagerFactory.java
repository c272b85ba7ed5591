/*
 * Supplies a GraphClientManager through ShopifyModule.INSTANCE.provideGraphClientManager instead
 * of through the class's constructor. This is a second route to the same type besides the factory
 * that calls the constructor directly. The providers are taken in the order scope, context, data
 * store, core manager, which differs from the constructor route's order, so arguments to create
 * must follow this order. Each get() resolves all four providers and routes through the static
 * provideGraphClientManager, which throws if the module returns null.
 */
package app.shopify.data.di;

import android.content.Context;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ShopifyModule_ProvideGraphClientManagerFactory implements Factory<GraphClientManager> {
  /**
   * The application CoroutineScope is the first parameter in every signature here, so it is
   * resolved before the Context.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  public ShopifyModule_ProvideGraphClientManagerFactory(
      Provider<CoroutineScope> applicationScopeProvider, Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
  }

  @Override
  public GraphClientManager get() {
    // All four providers are queried on every call, in parameter order. Nothing is cached here, so
    // any single shared client depends on scoping set up where this factory is used.
    return provideGraphClientManager(applicationScopeProvider.get(), contextProvider.get(), dataStoreManagerProvider.get(), norsaNorCoreManagerProvider.get());
  }

  public static ShopifyModule_ProvideGraphClientManagerFactory create(
      Provider<CoroutineScope> applicationScopeProvider, Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    return new ShopifyModule_ProvideGraphClientManagerFactory(applicationScopeProvider, contextProvider, dataStoreManagerProvider, norsaNorCoreManagerProvider);
  }

  public static GraphClientManager provideGraphClientManager(CoroutineScope applicationScope,
      Context context, DataStoreManager dataStoreManager, NorsaNorCoreManager norsaNorCoreManager) {
    // checkNotNullFromProvides turns a null module result into NullPointerException so no null
    // client reaches the repository factories that depend on it.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideGraphClientManager(applicationScope, context, dataStoreManager, norsaNorCoreManager));
  }
}
