/*
 * Builds GetCustomerOrders for Dagger. The constructor and create() only store a repository,
 * core-manager and access-token provider. get() resolves them each time and hands the results to
 * newInstance, so every call yields a new GetCustomerOrders.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerOrders_Factory implements Factory<GetCustomerOrders> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  public GetCustomerOrders_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider,
      Provider<GetAccessToken> getAccessTokenProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
  }

  @Override
  public GetCustomerOrders get() {
    // Resolution order is repository, core manager, then token; a provider that throws stops the
    // later ones from being called.
    return newInstance(customerRepositoryProvider.get(), norsaNorCoreManagerProvider.get(), getAccessTokenProvider.get());
  }

  public static GetCustomerOrders_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider,
      Provider<GetAccessToken> getAccessTokenProvider) {
    return new GetCustomerOrders_Factory(customerRepositoryProvider, norsaNorCoreManagerProvider, getAccessTokenProvider);
  }

  /**
   * Takes the token last, unlike GetCustomerDetails and UpdateCustomerDetails where it comes
   * first; since all three types differ, a mismatched order fails at compile time.
   */
  public static GetCustomerOrders newInstance(CustomerRepository customerRepository,
      NorsaNorCoreManager norsaNorCoreManager, GetAccessToken getAccessToken) {
    return new GetCustomerOrders(customerRepository, norsaNorCoreManager, getAccessToken);
  }
}
