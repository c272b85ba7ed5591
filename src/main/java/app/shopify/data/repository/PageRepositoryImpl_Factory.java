/*
 * Supplies PageRepositoryImpl objects to Dagger. Two providers, one for the graph client and one
 * for the data store, are stored when the factory is built. Each get() reads both and passes them
 * to newInstance, which calls the constructor, so a new repository comes back every time.
 */
package app.shopify.data.repository;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageRepositoryImpl_Factory implements Factory<PageRepositoryImpl> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public PageRepositoryImpl_Factory(Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public PageRepositoryImpl get() {
    // Calls the providers in the order the PageRepositoryImpl constructor expects, graph client
    // first.
    return newInstance(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static PageRepositoryImpl_Factory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new PageRepositoryImpl_Factory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  /**
   * Builds a repository from objects already in hand, without going through any provider.
   */
  public static PageRepositoryImpl newInstance(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    return new PageRepositoryImpl(graphClientManager, dataStoreManager);
  }
}
