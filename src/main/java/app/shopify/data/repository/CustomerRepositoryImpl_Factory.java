/*
 * Supplies CustomerRepositoryImpl objects to Dagger. The factory holds a graph client provider and
 * a data store provider and queries neither until get() is called. Then it reads both and forwards
 * them through newInstance to the constructor, so each call returns a fresh repository.
 */
package app.shopify.data.repository;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerRepositoryImpl_Factory implements Factory<CustomerRepositoryImpl> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public CustomerRepositoryImpl_Factory(Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public CustomerRepositoryImpl get() {
    // Reads the graph client first, then the data store; an exception from either provider
    // propagates and no repository is built.
    return newInstance(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only wraps the two providers in a new factory.
   */
  public static CustomerRepositoryImpl_Factory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new CustomerRepositoryImpl_Factory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  public static CustomerRepositoryImpl newInstance(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    return new CustomerRepositoryImpl(graphClientManager, dataStoreManager);
  }
}
