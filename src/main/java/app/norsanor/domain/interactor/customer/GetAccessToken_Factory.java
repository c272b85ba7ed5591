/*
 * Supplies GetAccessToken objects to Dagger: each get() resolves the data store manager, core
 * manager and refresh-token providers, then passes the three results to newInstance in the order
 * the GetAccessToken constructor takes them.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GetAccessToken. Its RefreshToken provider itself needs DataStoreManager and
 * NorsaNorCoreManager, so one get() reaches both bindings by two paths.
 */
public final class GetAccessToken_Factory implements Factory<GetAccessToken> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  /**
   * Resolved again on every get(); whether GetAccessToken objects share one RefreshToken depends
   * only on how the binding behind this provider is scoped.
   */
  private final Provider<RefreshToken> refreshTokenProvider;

  public GetAccessToken_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider,
      Provider<RefreshToken> refreshTokenProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
    this.refreshTokenProvider = refreshTokenProvider;
  }

  @Override
  public GetAccessToken get() {
    // If any provider throws, the later ones are not called and no GetAccessToken is built.
    return newInstance(dataStoreManagerProvider.get(), norsaNorCoreManagerProvider.get(), refreshTokenProvider.get());
  }

  public static GetAccessToken_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider,
      Provider<RefreshToken> refreshTokenProvider) {
    return new GetAccessToken_Factory(dataStoreManagerProvider, norsaNorCoreManagerProvider, refreshTokenProvider);
  }

  /**
   * Lets code that already holds all three objects build a GetAccessToken without going through
   * providers.
   */
  public static GetAccessToken newInstance(DataStoreManager dataStoreManager,
      NorsaNorCoreManager norsaNorCoreManager, RefreshToken refreshToken) {
    return new GetAccessToken(dataStoreManager, norsaNorCoreManager, refreshToken);
  }
}
