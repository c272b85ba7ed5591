/*
 * Creates AccountViewModel instances from four Providers: a GetCustomerDetails interactor, a
 * DataStoreManager, a NorsaNorCoreManager and a CoroutineDispatcher. get() resolves each provider
 * and passes the results to newInstance, so every call yields a new ViewModel. No state is kept
 * beyond the provider references, so one factory can serve many calls.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.interactor.customer.GetCustomerDetails;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<GetCustomerDetails> getCustomerDetailsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  /**
   * Only a plain CoroutineDispatcher type is required here. Which dispatcher arrives depends on
   * the binding behind this Provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountViewModel_Factory(Provider<GetCustomerDetails> getCustomerDetailsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getCustomerDetailsProvider = getCustomerDetailsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountViewModel get() {
    // All four providers are queried on every call, in constructor order. If one throws, no
    // AccountViewModel is created.
    return newInstance(getCustomerDetailsProvider.get(), dataStoreManagerProvider.get(), norsaNorCoreProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<GetCustomerDetails> getCustomerDetailsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountViewModel_Factory(getCustomerDetailsProvider, dataStoreManagerProvider, norsaNorCoreProvider, ioDispatcherProvider);
  }

  /**
   * Static path for a caller that already holds the four values, bypassing the providers.
   */
  public static AccountViewModel newInstance(GetCustomerDetails getCustomerDetails,
      DataStoreManager dataStoreManager, NorsaNorCoreManager norsaNorCore,
      CoroutineDispatcher ioDispatcher) {
    return new AccountViewModel(getCustomerDetails, dataStoreManager, norsaNorCore, ioDispatcher);
  }
}
