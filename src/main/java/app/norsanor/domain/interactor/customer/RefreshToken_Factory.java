/*
 * Builds RefreshToken for Dagger from the data store manager and the core manager, resolving both
 * providers on each get() and passing them to newInstance.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshToken_Factory implements Factory<RefreshToken> {
  /**
   * These are the same two dependencies GetAccessToken takes first, in the same order, so both can
   * be fed from the same bindings.
   */
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  public RefreshToken_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
  }

  @Override
  public RefreshToken get() {
    // Returns a new RefreshToken per call; whether its two dependencies are shared across calls is
    // decided by their bindings, not here.
    return newInstance(dataStoreManagerProvider.get(), norsaNorCoreManagerProvider.get());
  }

  public static RefreshToken_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    return new RefreshToken_Factory(dataStoreManagerProvider, norsaNorCoreManagerProvider);
  }

  public static RefreshToken newInstance(DataStoreManager dataStoreManager,
      NorsaNorCoreManager norsaNorCoreManager) {
    return new RefreshToken(dataStoreManager, norsaNorCoreManager);
  }
}
