/*
 * Supplies a CartRepository from three dependencies: a GraphClientManager, a DataStoreManager and
 * a GetStorefrontAccessToken interactor. All three are resolved from their providers inside get(),
 * not when the factory is built. get() passes them to the static provideCartRepository, which
 * calls the module's provideCartRepository on ShopifyModule.INSTANCE and refuses a null result.
 * Apart from the repository factories with two inputs, this is the only one that also takes an
 * access-token interactor.
 */
package app.shopify.data.di;

import app.shopify.data.GraphClientManager;
import app.norsanor.domain.interactor.customer.GetStorefrontAccessToken;
import app.norsanor.domain.repository.CartRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final Provider<GraphClientManager> graphClientManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The factory never invokes the interactor itself. It only resolves the interactor and forwards
   * it to the module method that builds the repository.
   */
  private final Provider<GetStorefrontAccessToken> getStorefrontAccessTokenProvider;

  public ShopifyModule_ProvideCartRepositoryFactory(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetStorefrontAccessToken> getStorefrontAccessTokenProvider) {
    this.graphClientManagerProvider = graphClientManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getStorefrontAccessTokenProvider = getStorefrontAccessTokenProvider;
  }

  @Override
  public CartRepository get() {
    // The providers are queried in argument order: graph client, data store, then token
    // interactor. A failure in an earlier provider therefore stops the later ones from being
    // resolved.
    return provideCartRepository(graphClientManagerProvider.get(), dataStoreManagerProvider.get(), getStorefrontAccessTokenProvider.get());
  }

  public static ShopifyModule_ProvideCartRepositoryFactory create(
      Provider<GraphClientManager> graphClientManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetStorefrontAccessToken> getStorefrontAccessTokenProvider) {
    return new ShopifyModule_ProvideCartRepositoryFactory(graphClientManagerProvider, dataStoreManagerProvider, getStorefrontAccessTokenProvider);
  }

  public static CartRepository provideCartRepository(GraphClientManager graphClientManager,
      DataStoreManager dataStoreManager, GetStorefrontAccessToken getStorefrontAccessToken) {
    // A null return from the module raises NullPointerException here instead of reaching the
    // cart's consumers.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideCartRepository(graphClientManager, dataStoreManager, getStorefrontAccessToken));
  }
}
