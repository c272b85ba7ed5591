/*
 * Builds GetRewards from a NorsaNorCoreManager and a ResourceProvider, each pulled from its
 * Provider on every get(), and passes them to the GetRewards constructor. RedeemReward_Factory
 * takes the same two inputs. No module method or null check sits in between.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRewards_Factory implements Factory<GetRewards> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public GetRewards_Factory(Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetRewards get() {
    // Both Providers are resolved fresh each call, so no GetRewards instance is reused by this
    // factory.
    return newInstance(norsaNorCoreProvider.get(), resourceProvider.get());
  }

  public static GetRewards_Factory create(Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetRewards_Factory(norsaNorCoreProvider, resourceProvider);
  }

  /**
   * Static so a component with both inputs already resolved can build the object without holding a
   * factory.
   */
  public static GetRewards newInstance(NorsaNorCoreManager norsaNorCore,
      ResourceProvider resourceProvider) {
    return new GetRewards(norsaNorCore, resourceProvider);
  }
}
