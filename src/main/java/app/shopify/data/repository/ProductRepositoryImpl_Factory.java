/*
 * Supplies ProductRepositoryImpl objects to Dagger. The factory stores a graph client provider and
 * a data store provider and uses them only inside get(). There both are read and passed through
 * newInstance to the constructor. No result is kept, so every get() returns a new repository.
 */
package app.shopify.data.repository;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepositoryImpl_Factory implements Factory<ProductRepositoryImpl> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ProductRepositoryImpl_Factory(Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ProductRepositoryImpl get() {
    // Both providers are queried anew on each call, graph client first, and an exception from
    // either aborts construction.
    return newInstance(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ProductRepositoryImpl_Factory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ProductRepositoryImpl_Factory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  /**
   * Constructs the repository directly from resolved dependencies, skipping the providers.
   */
  public static ProductRepositoryImpl newInstance(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    return new ProductRepositoryImpl(graphClientManager, dataStoreManager);
  }
}
