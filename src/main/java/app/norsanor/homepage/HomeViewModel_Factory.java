/*
 * Creates HomeViewModel for injection from six providers: the constructor stores them, and get()
 * reads each once in a fixed order and passes the results to newInstance, which calls the
 * HomeViewModel constructor. create() builds the factory from the same providers, and
 * newInstance() also works with values already in hand.
 */
package app.norsanor.homepage;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.NetworkMonitor;
import app.norsanor.domain.repository.OneSignalManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<OneSignalManager> oneSignalManagerProvider;

  /**
   * The one dispatcher here is the I/O one, and it comes last in every parameter list.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeViewModel_Factory(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<OneSignalManager> oneSignalManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.oneSignalManagerProvider = oneSignalManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates the arguments left to right, so the provider reads happen in argument order,
    // network monitor first and dispatcher last, and any side effect of one provider's get()
    // precedes the next; each call returns a new HomeViewModel.
    return newInstance(networkMonitorProvider.get(), norsaNorCoreProvider.get(), clientRepositoryProvider.get(), dataStoreManagerProvider.get(), oneSignalManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<OneSignalManager> oneSignalManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeViewModel_Factory(networkMonitorProvider, norsaNorCoreProvider, clientRepositoryProvider, dataStoreManagerProvider, oneSignalManagerProvider, ioDispatcherProvider);
  }

  /**
   * All six parameters have distinct types, so the compiler catches a misordered argument here,
   * unlike factories that take two dispatchers.
   */
  public static HomeViewModel newInstance(NetworkMonitor networkMonitor,
      NorsaNorCoreManager norsaNorCoreManager, ClientRepository clientRepository,
      DataStoreManager dataStoreManager, OneSignalManager oneSignalManager,
      CoroutineDispatcher ioDispatcher) {
    return new HomeViewModel(networkMonitor, norsaNorCoreManager, clientRepository, dataStoreManager, oneSignalManager, ioDispatcher);
  }
}
