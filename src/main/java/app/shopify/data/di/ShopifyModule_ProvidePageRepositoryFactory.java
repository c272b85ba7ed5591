/*
 * Supplies a PageRepository by resolving a GraphClientManager and a DataStoreManager and passing
 * them to providePageRepository on ShopifyModule's shared INSTANCE. get() resolves both providers
 * each time and delegates to the static providePageRepository. That method can be called with
 * dependencies already in hand, and it rejects a null module result.
 */
package app.shopify.data.di;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.PageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvidePageRepositoryFactory implements Factory<PageRepository> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvidePageRepositoryFactory(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public PageRepository get() {
    // The graph client is resolved before the data store, and both are resolved again on every
    // call.
    return providePageRepository(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvidePageRepositoryFactory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvidePageRepositoryFactory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  public static PageRepository providePageRepository(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    // A null PageRepository from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.providePageRepository(graphClientManager, dataStoreManager));
  }
}
