/*
 * Builds GetStorefrontAccessToken for Dagger from the GetAccessToken use case and the core
 * manager; each get() resolves both providers and calls newInstance.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStorefrontAccessToken_Factory implements Factory<GetStorefrontAccessToken> {
  /**
   * The same GetAccessToken reaches other use cases in this package, such as GetCustomerOrders,
   * only if its binding is scoped; this factory never shares it itself.
   */
  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  public GetStorefrontAccessToken_Factory(Provider<GetAccessToken> getAccessTokenProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
  }

  @Override
  public GetStorefrontAccessToken get() {
    // The token provider is called before the core manager provider; if it throws, the second is
    // never reached.
    return newInstance(getAccessTokenProvider.get(), norsaNorCoreManagerProvider.get());
  }

  public static GetStorefrontAccessToken_Factory create(
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    return new GetStorefrontAccessToken_Factory(getAccessTokenProvider, norsaNorCoreManagerProvider);
  }

  public static GetStorefrontAccessToken newInstance(GetAccessToken getAccessToken,
      NorsaNorCoreManager norsaNorCoreManager) {
    return new GetStorefrontAccessToken(getAccessToken, norsaNorCoreManager);
  }
}
