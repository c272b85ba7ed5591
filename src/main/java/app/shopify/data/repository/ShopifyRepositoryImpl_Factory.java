/*
 * Supplies ShopifyRepositoryImpl objects to Dagger. The constructor and create keep a graph client
 * provider and a data store provider. Each get() reads both, in that order, and hands them through
 * newInstance to the ShopifyRepositoryImpl constructor, so every call builds a separate
 * repository.
 */
package app.shopify.data.repository;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopifyRepositoryImpl_Factory implements Factory<ShopifyRepositoryImpl> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyRepositoryImpl_Factory(Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ShopifyRepositoryImpl get() {
    // If either provider throws, the exception reaches the caller and no repository is created.
    return newInstance(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyRepositoryImpl_Factory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyRepositoryImpl_Factory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  /**
   * Lets a repository be built from ready objects without any provider; its argument order must
   * match the constructor.
   */
  public static ShopifyRepositoryImpl newInstance(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    return new ShopifyRepositoryImpl(graphClientManager, dataStoreManager);
  }
}
