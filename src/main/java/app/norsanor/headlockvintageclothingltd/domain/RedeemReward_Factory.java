/*
 * Builds RedeemReward by handing a NorsaNorCoreManager and a ResourceProvider, each taken from its
 * Provider, to the RedeemReward constructor. The inputs match those of GetRewards_Factory. Each
 * get() call yields a new RedeemReward, and no null check is applied because the value comes
 * straight from a constructor.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemReward_Factory implements Factory<RedeemReward> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public RedeemReward_Factory(Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public RedeemReward get() {
    // Each call resolves both dependencies before construction, so a failure in either Provider
    // means no RedeemReward is built.
    return newInstance(norsaNorCoreProvider.get(), resourceProvider.get());
  }

  public static RedeemReward_Factory create(Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new RedeemReward_Factory(norsaNorCoreProvider, resourceProvider);
  }

  /**
   * Static route for callers that already hold both dependencies.
   */
  public static RedeemReward newInstance(NorsaNorCoreManager norsaNorCore,
      ResourceProvider resourceProvider) {
    return new RedeemReward(norsaNorCore, resourceProvider);
  }
}
