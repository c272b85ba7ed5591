/*
 * Supplies a ProductRepository by resolving a GraphClientManager and a DataStoreManager and
 * passing both to ShopifyModule.INSTANCE.provideProductsRepository. Each get() resolves the two
 * providers and delegates to the static provideProductsRepository, which also serves callers that
 * already hold the dependencies. The module's result is checked so that a null never becomes the
 * injected repository.
 */
package app.shopify.data.di;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvideProductsRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvideProductsRepositoryFactory(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ProductRepository get() {
    // The providers are queried graph client first, then data store, with nothing retained between
    // calls.
    return provideProductsRepository(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvideProductsRepositoryFactory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvideProductsRepositoryFactory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  public static ProductRepository provideProductsRepository(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null for this
    // binding.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideProductsRepository(graphClientManager, dataStoreManager));
  }
}
