/*
 * Creates UserViewModel instances from seven Providers: a ResourceProvider, a ValidateName check,
 * an AccountRepository, UpdateCustomerDetails and GetCustomerDetails interactors, a
 * DataStoreManager and a CoroutineDispatcher. get() resolves all seven and forwards them to
 * newInstance, which calls the UserViewModel constructor once per call. The factory keeps only the
 * provider references, so repeated calls share nothing except what the providers themselves share.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.details;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.interactor.customer.GetCustomerDetails;
import app.norsanor.domain.interactor.customer.UpdateCustomerDetails;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.headlockvintageclothingltd.domain.ValidateName;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  /**
   * Despite its name, this field holds a Provider of ResourceProvider, not a ResourceProvider
   * itself. Its get() returns the actual resource source.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ValidateName> validateNameProvider;

  /**
   * The constructor parameter is named repository, while newInstance and the constructor call it
   * an AccountRepository. Only the type ties the two together.
   */
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<UpdateCustomerDetails> updateCustomerDetailsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<GetCustomerDetails> getCustomerDetailsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UserViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateName> validateNameProvider, Provider<AccountRepository> repositoryProvider,
      Provider<UpdateCustomerDetails> updateCustomerDetailsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerDetails> getCustomerDetailsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.resourceProvider = resourceProvider;
    this.validateNameProvider = validateNameProvider;
    this.repositoryProvider = repositoryProvider;
    this.updateCustomerDetailsProvider = updateCustomerDetailsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getCustomerDetailsProvider = getCustomerDetailsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UserViewModel get() {
    // Each of the seven providers is asked once per call, in exactly the UserViewModel
    // constructor's parameter order. Because the two customer interactors have different types,
    // swapping them would not compile.
    return newInstance(resourceProvider.get(), validateNameProvider.get(), repositoryProvider.get(), updateCustomerDetailsProvider.get(), dataStoreManagerProvider.get(), getCustomerDetailsProvider.get(), ioDispatcherProvider.get());
  }

  public static UserViewModel_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateName> validateNameProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<UpdateCustomerDetails> updateCustomerDetailsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerDetails> getCustomerDetailsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UserViewModel_Factory(resourceProvider, validateNameProvider, repositoryProvider, updateCustomerDetailsProvider, dataStoreManagerProvider, getCustomerDetailsProvider, ioDispatcherProvider);
  }

  /**
   * Static construction path for a caller that already holds all seven values. It skips the
   * providers, so no lookup or scoping applies.
   */
  public static UserViewModel newInstance(ResourceProvider resourceProvider,
      ValidateName validateName, AccountRepository repository,
      UpdateCustomerDetails updateCustomerDetails, DataStoreManager dataStoreManager,
      GetCustomerDetails getCustomerDetails, CoroutineDispatcher ioDispatcher) {
    return new UserViewModel(resourceProvider, validateName, repository, updateCustomerDetails, dataStoreManager, getCustomerDetails, ioDispatcher);
  }
}
