/*
 * Builds GetCustomerDetails for Dagger from an access-token use case, a customer repository and
 * the core manager. The constructor and create() only store the providers. Each later get()
 * resolves them in that order and forwards the results to newInstance.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerDetails_Factory implements Factory<GetCustomerDetails> {
  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  public GetCustomerDetails_Factory(Provider<GetAccessToken> getAccessTokenProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
  }

  @Override
  public GetCustomerDetails get() {
    // No instance is cached, so two get() calls yield two GetCustomerDetails objects, though their
    // dependencies may be shared when those bindings are scoped.
    return newInstance(getAccessTokenProvider.get(), customerRepositoryProvider.get(), norsaNorCoreManagerProvider.get());
  }

  public static GetCustomerDetails_Factory create(
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    return new GetCustomerDetails_Factory(getAccessTokenProvider, customerRepositoryProvider, norsaNorCoreManagerProvider);
  }

  /**
   * Order here is token, repository, core manager; the three types differ, so a swapped argument
   * fails to compile rather than wiring the wrong object.
   */
  public static GetCustomerDetails newInstance(GetAccessToken getAccessToken,
      CustomerRepository customerRepository, NorsaNorCoreManager norsaNorCoreManager) {
    return new GetCustomerDetails(getAccessToken, customerRepository, norsaNorCoreManager);
  }
}
