/*
 * Supplies CartRepositoryImpl objects to Dagger from three providers: the graph client, the data
 * store and the GetStorefrontAccessToken interactor. The constructor and create only store the
 * providers. On each call, get() reads all three in that order and passes the results through
 * newInstance to the CartRepositoryImpl constructor, so every call yields a new repository.
 */
package app.shopify.data.repository;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.interactor.customer.GetStorefrontAccessToken;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRepositoryImpl_Factory implements Factory<CartRepositoryImpl> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Unlike the other repository factories here, this one also needs the storefront token
   * interactor. That instance is resolved together with the other two on every get().
   */
  private final Provider<GetStorefrontAccessToken> getStorefrontAccessTokenProvider;

  public CartRepositoryImpl_Factory(Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetStorefrontAccessToken> getStorefrontAccessTokenProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getStorefrontAccessTokenProvider = getStorefrontAccessTokenProvider;
  }

  @Override
  public CartRepositoryImpl get() {
    return newInstance(graphClientManagerProvider.get(), dataStoreManagerProvider.get(), getStorefrontAccessTokenProvider.get());
  }

  public static CartRepositoryImpl_Factory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetStorefrontAccessToken> getStorefrontAccessTokenProvider) {
    return new CartRepositoryImpl_Factory(graphClientManagerProvider, dataStoreManagerProvider, getStorefrontAccessTokenProvider);
  }

  /**
   * Direct construction path that skips the providers. Its parameter order must match the
   * CartRepositoryImpl constructor.
   */
  public static CartRepositoryImpl newInstance(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager, GetStorefrontAccessToken getStorefrontAccessToken) {
    return new CartRepositoryImpl(graphClientManager, dataStoreManager, getStorefrontAccessToken);
  }
}
