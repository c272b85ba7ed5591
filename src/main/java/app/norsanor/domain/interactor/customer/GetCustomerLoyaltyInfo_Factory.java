/*
 * Builds GetCustomerLoyaltyInfo for Dagger from a customer-details use case, the core manager and
 * a resource provider. All three are resolved on each get() and passed to newInstance.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.NorsaNorCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerLoyaltyInfo_Factory implements Factory<GetCustomerLoyaltyInfo> {
  /**
   * Supplies GetCustomerDetails, the same type GetCustomerDetails_Factory builds; each resolution
   * gives a fresh one unless that binding is scoped.
   */
  private final Provider<GetCustomerDetails> getCustomerProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public GetCustomerLoyaltyInfo_Factory(Provider<GetCustomerDetails> getCustomerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.getCustomerProvider = getCustomerProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetCustomerLoyaltyInfo get() {
    // Providers are asked in argument order; a throw from any of them stops construction before a
    // GetCustomerLoyaltyInfo exists.
    return newInstance(getCustomerProvider.get(), norsaNorCoreProvider.get(), resourceProvider.get());
  }

  public static GetCustomerLoyaltyInfo_Factory create(
      Provider<GetCustomerDetails> getCustomerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetCustomerLoyaltyInfo_Factory(getCustomerProvider, norsaNorCoreProvider, resourceProvider);
  }

  public static GetCustomerLoyaltyInfo newInstance(GetCustomerDetails getCustomer,
      NorsaNorCoreManager norsaNorCore, ResourceProvider resourceProvider) {
    // Skips the providers entirely and calls the constructor with the given objects in the same
    // order.
    return new GetCustomerLoyaltyInfo(getCustomer, norsaNorCore, resourceProvider);
  }
}
