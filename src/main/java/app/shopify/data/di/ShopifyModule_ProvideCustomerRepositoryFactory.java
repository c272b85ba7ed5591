/*
 * Supplies a CustomerRepository by resolving a DataStoreManager and a GraphClientManager and
 * passing them to ShopifyModule.INSTANCE.provideCustomerRepository. As in the collection factory,
 * the data store comes first in every signature, so callers of create must pass providers in that
 * order. Each get() resolves both providers again and delegates to the static
 * provideCustomerRepository, which rejects a null result.
 */
package app.shopify.data.di;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<GraphClientManager> graphClientManagerProvider;

  public ShopifyModule_ProvideCustomerRepositoryFactory(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GraphClientManager> graphClientManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.graphClientManagerProvider = graphClientManagerProvider;
  }

  @Override
  public CustomerRepository get() {
    // No instance is kept between calls. Whether the repository is shared depends on the module
    // method and on how this binding is scoped.
    return provideCustomerRepository(dataStoreManagerProvider.get(), graphClientManagerProvider.get());
  }

  public static ShopifyModule_ProvideCustomerRepositoryFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GraphClientManager> graphClientManagerProvider) {
    return new ShopifyModule_ProvideCustomerRepositoryFactory(dataStoreManagerProvider, graphClientManagerProvider);
  }

  public static CustomerRepository provideCustomerRepository(DataStoreManager dataStoreManager,
      GraphClientManager graphClientManager) {
    // A null from the module surfaces as NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideCustomerRepository(dataStoreManager, graphClientManager));
  }
}
