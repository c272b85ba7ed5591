/*
 * Supplies a CollectionRepository by resolving a DataStoreManager and a GraphClientManager and
 * passing both to ShopifyModule.INSTANCE.provideCollectionRepository. The constructor, create, get
 * and the static provide method all take the data store before the graph client, which is the
 * reverse of the blogs, cart, page, product and shop repository factories. get() resolves both
 * providers on every call, and the static method turns a null module result into an exception.
 */
package app.shopify.data.di;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.CollectionRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvideCollectionRepositoryFactory implements Factory<CollectionRepository> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<GraphClientManager> graphClientManagerProvider;

  public ShopifyModule_ProvideCollectionRepositoryFactory(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GraphClientManager> graphClientManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.graphClientManagerProvider = graphClientManagerProvider;
  }

  @Override
  public CollectionRepository get() {
    // Because the data store comes first in the argument list, it is resolved before the graph
    // client.
    return provideCollectionRepository(dataStoreManagerProvider.get(), graphClientManagerProvider.get());
  }

  public static ShopifyModule_ProvideCollectionRepositoryFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GraphClientManager> graphClientManagerProvider) {
    return new ShopifyModule_ProvideCollectionRepositoryFactory(dataStoreManagerProvider, graphClientManagerProvider);
  }

  public static CollectionRepository provideCollectionRepository(DataStoreManager dataStoreManager,
      GraphClientManager graphClientManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null for this
    // non-nullable binding.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideCollectionRepository(dataStoreManager, graphClientManager));
  }
}
