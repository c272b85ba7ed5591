/*
 * Supplies a ShopifyRepository by resolving a GraphClientManager and a DataStoreManager and
 * passing them to ShopifyModule.INSTANCE.provideShopifyRepository. get() resolves both providers
 * on each call and goes through the static provideShopifyRepository, which rejects a null result.
 * Its parameter order matches the blogs, page and product factories rather than the collection and
 * customer ones.
 */
package app.shopify.data.di;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ShopifyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvideShopifyRepositoryFactory implements Factory<ShopifyRepository> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvideShopifyRepositoryFactory(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ShopifyRepository get() {
    // Both dependencies are fetched again on every call, graph client first. Sharing therefore
    // depends on the scoping of the providers and of this binding.
    return provideShopifyRepository(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvideShopifyRepositoryFactory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvideShopifyRepositoryFactory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  public static ShopifyRepository provideShopifyRepository(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    // A null ShopifyRepository from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideShopifyRepository(graphClientManager, dataStoreManager));
  }
}
