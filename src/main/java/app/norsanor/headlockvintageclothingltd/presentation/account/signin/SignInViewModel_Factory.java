/*
 * Builds SignInViewModel instances from eight providers: email validation, a data store manager,
 * the account, customer and analytics repositories, an I/O coroutine dispatcher, a resource
 * provider and NorsaNorCoreManager. The graph calls create once to capture the providers. Each get
 * then resolves every provider and passes the results, in constructor order, to newInstance.
 * newInstance also serves callers that already hold the dependencies.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.headlockvintageclothingltd.domain.ValidateEmail;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<DataStoreManager> dataStoreProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  /**
   * The constructor only stores the providers and resolves nothing. A dependency that fails to
   * resolve therefore shows up when get is first called, not here.
   */
  public SignInViewModel_Factory(Provider<ValidateEmail> validateEmailProvider,
      Provider<DataStoreManager> dataStoreProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider) {
    this.validateEmailProvider = validateEmailProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProvider = resourceProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
  }

  @Override
  public SignInViewModel get() {
    // All eight providers are read on each call, left to right, so every call builds a new view
    // model and each dependency reflects its provider's scope. If one provider throws, no view
    // model is built.
    return newInstance(validateEmailProvider.get(), dataStoreProvider.get(), accountRepositoryProvider.get(), customerRepositoryProvider.get(), analyticsRepositoryProvider.get(), ioDispatcherProvider.get(), resourceProvider.get(), norsaNorCoreProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<ValidateEmail> validateEmailProvider,
      Provider<DataStoreManager> dataStoreProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider) {
    return new SignInViewModel_Factory(validateEmailProvider, dataStoreProvider, accountRepositoryProvider, customerRepositoryProvider, analyticsRepositoryProvider, ioDispatcherProvider, resourceProvider, norsaNorCoreProvider);
  }

  public static SignInViewModel newInstance(ValidateEmail validateEmail, DataStoreManager dataStore,
      AccountRepository accountRepository, CustomerRepository customerRepository,
      AnalyticsRepository analyticsRepository, CoroutineDispatcher ioDispatcher,
      ResourceProvider resourceProvider, NorsaNorCoreManager norsaNorCore) {
    // The eight argument types all differ, so reordering this list fails to compile instead of
    // miswiring. Adding a constructor parameter means updating the fields, the factory
    // constructor, create, get and this method together.
    return new SignInViewModel(validateEmail, dataStore, accountRepository, customerRepository, analyticsRepository, ioDispatcher, resourceProvider, norsaNorCore);
  }
}
