/*
 * Builds GetLatestOrder for Dagger from the core manager, a customer repository and an
 * access-token use case. get() resolves these on each call and passes them to newInstance.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLatestOrder_Factory implements Factory<GetLatestOrder> {
  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  public GetLatestOrder_Factory(Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<GetAccessToken> getAccessTokenProvider) {
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
  }

  @Override
  public GetLatestOrder get() {
    // Each call asks all three providers in that order and returns a new GetLatestOrder; the
    // factory keeps none of the resolved objects.
    return newInstance(norsaNorCoreManagerProvider.get(), customerRepositoryProvider.get(), getAccessTokenProvider.get());
  }

  public static GetLatestOrder_Factory create(
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<GetAccessToken> getAccessTokenProvider) {
    return new GetLatestOrder_Factory(norsaNorCoreManagerProvider, customerRepositoryProvider, getAccessTokenProvider);
  }

  /**
   * Core manager comes first here, a different order from GetCustomerOrders even though both take
   * the same three types.
   */
  public static GetLatestOrder newInstance(NorsaNorCoreManager norsaNorCoreManager,
      CustomerRepository customerRepository, GetAccessToken getAccessToken) {
    return new GetLatestOrder(norsaNorCoreManager, customerRepository, getAccessToken);
  }
}
