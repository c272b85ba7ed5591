/*
 * Supplies GetInfiniteOptions to Dagger by keeping a NorsaNorCoreManager provider and, on every
 * get(), resolving it and constructing a fresh GetInfiniteOptions through newInstance.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInfiniteOptions_Factory implements Factory<GetInfiniteOptions> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  public GetInfiniteOptions_Factory(Provider<NorsaNorCoreManager> norsaNorCoreProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
  }

  @Override
  public GetInfiniteOptions get() {
    // Because the provider is only read here, creating the factory never forces a manager to be
    // made.
    return newInstance(norsaNorCoreProvider.get());
  }

  public static GetInfiniteOptions_Factory create(
      Provider<NorsaNorCoreManager> norsaNorCoreProvider) {
    return new GetInfiniteOptions_Factory(norsaNorCoreProvider);
  }

  /**
   * Static, so code that already holds a manager can build the use case without any factory.
   */
  public static GetInfiniteOptions newInstance(NorsaNorCoreManager norsaNorCore) {
    return new GetInfiniteOptions(norsaNorCore);
  }
}
