/*
 * Supplies BlogsRepositoryImpl objects to Dagger. The factory keeps a GraphClientManager provider
 * and a DataStoreManager provider. Each get() call reads both and hands them to newInstance, which
 * calls the constructor. No instance is kept, so each get() returns a new repository.
 */
package app.shopify.data.repository;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlogsRepositoryImpl_Factory implements Factory<BlogsRepositoryImpl> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public BlogsRepositoryImpl_Factory(Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public BlogsRepositoryImpl get() {
    // Reads the graph client first and the data store second, matching the order of the
    // BlogsRepositoryImpl constructor parameters.
    return newInstance(graphClientManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static BlogsRepositoryImpl_Factory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new BlogsRepositoryImpl_Factory(graphClientManagerProvider, dataStoreManagerProvider);
  }

  public static BlogsRepositoryImpl newInstance(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager) {
    return new BlogsRepositoryImpl(graphClientManager, dataStoreManager);
  }
}
