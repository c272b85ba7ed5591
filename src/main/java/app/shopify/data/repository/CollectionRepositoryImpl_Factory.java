/*
 * Supplies CollectionRepositoryImpl objects to Dagger. The constructor and create store a data
 * store provider and a graph client provider. Each get() reads both and passes them through
 * newInstance to the repository constructor. Nothing is cached, so every get() produces a new
 * repository.
 */
package app.shopify.data.repository;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionRepositoryImpl_Factory implements Factory<CollectionRepositoryImpl> {
  /**
   * Here the data store comes first, the reverse of the sibling repository factories. The order in
   * the constructor, create, get and newInstance must match the CollectionRepositoryImpl
   * constructor.
   */
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<GraphClientManager> graphClientManagerProvider;

  public CollectionRepositoryImpl_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GraphClientManager> graphClientManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.graphClientManagerProvider = graphClientManagerProvider;
  }

  @Override
  public CollectionRepositoryImpl get() {
    return newInstance(dataStoreManagerProvider.get(), graphClientManagerProvider.get());
  }

  public static CollectionRepositoryImpl_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GraphClientManager> graphClientManagerProvider) {
    return new CollectionRepositoryImpl_Factory(dataStoreManagerProvider, graphClientManagerProvider);
  }

  public static CollectionRepositoryImpl newInstance(DataStoreManager dataStoreManager,
      GraphClientManager graphClientManager) {
    return new CollectionRepositoryImpl(dataStoreManager, graphClientManager);
  }
}
