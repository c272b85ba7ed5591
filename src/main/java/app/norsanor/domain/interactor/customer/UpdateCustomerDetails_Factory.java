/*
 * Builds UpdateCustomerDetails for Dagger from an access-token use case, a customer repository and
 * the core manager. Its inputs match GetCustomerDetails_Factory type for type and in the same
 * order, so both use cases can draw on the same three bindings. Each get() resolves the providers
 * in that order and hands them to newInstance.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCustomerDetails_Factory implements Factory<UpdateCustomerDetails> {
  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider;

  public UpdateCustomerDetails_Factory(Provider<GetAccessToken> getAccessTokenProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.norsaNorCoreManagerProvider = norsaNorCoreManagerProvider;
  }

  @Override
  public UpdateCustomerDetails get() {
    // Nothing is cached between calls, so each get() returns a separate UpdateCustomerDetails; a
    // provider that throws leaves none built.
    return newInstance(getAccessTokenProvider.get(), customerRepositoryProvider.get(), norsaNorCoreManagerProvider.get());
  }

  public static UpdateCustomerDetails_Factory create(
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreManagerProvider) {
    return new UpdateCustomerDetails_Factory(getAccessTokenProvider, customerRepositoryProvider, norsaNorCoreManagerProvider);
  }

  public static UpdateCustomerDetails newInstance(GetAccessToken getAccessToken,
      CustomerRepository customerRepository, NorsaNorCoreManager norsaNorCoreManager) {
    // Callers that already hold the three objects can build one here without providers; the
    // argument order matches the constructor.
    return new UpdateCustomerDetails(getAccessToken, customerRepository, norsaNorCoreManager);
  }
}
