/*
 * Supplies a BlogsRepository by resolving a GraphClientManager and a DataStoreManager and passing
 * them to provideBlogsRepository on ShopifyModule's shared INSTANCE. get() resolves both providers
 * on each call and routes through the static provideBlogsRepository. That static method can also
 * be called directly with ready-made dependencies, and it rejects a null result from the module.
 */
package app.shopify.data.di;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.BlogsRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvideBlogsRepositoryFactory implements Factory<BlogsRepository> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvideBlogsRepositoryFactory(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public BlogsRepository get() {
    // The graph client is resolved before the data store, and nothing is cached, so every call
    // asks both providers again.
    return provideBlogsRepository(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvideBlogsRepositoryFactory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvideBlogsRepositoryFactory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  public static BlogsRepository provideBlogsRepository(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null repository is never handed to an injection site.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideBlogsRepository(graphClientManager, dataStoreManager));
  }
}
