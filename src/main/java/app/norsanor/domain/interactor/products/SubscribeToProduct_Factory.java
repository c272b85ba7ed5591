/*
 * Creates SubscribeToProduct for Dagger from four providers: a DataStoreManager, a
 * ClientRepository, a SubscriptionRepository and a OneSignalManager. create() and the constructor
 * just store them; get() resolves all four in that order and passes them to newInstance, which
 * builds a new SubscribeToProduct each time. None of the four dependencies is resolved until get()
 * runs.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.OneSignalManager;
import app.norsanor.domain.repository.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeToProduct_Factory implements Factory<SubscribeToProduct> {
  /**
   * Each of the four provider fields is assigned once in the constructor and only read in get().
   */
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<OneSignalManager> oneSignalManagerProvider;

  public SubscribeToProduct_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<OneSignalManager> oneSignalManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.oneSignalManagerProvider = oneSignalManagerProvider;
  }

  @Override
  public SubscribeToProduct get() {
    // DataStoreManager is resolved first and OneSignalManager last; a failure in any provider
    // stops construction of the use case.
    return newInstance(dataStoreManagerProvider.get(), clientRepositoryProvider.get(), subscriptionRepositoryProvider.get(), oneSignalManagerProvider.get());
  }

  public static SubscribeToProduct_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<OneSignalManager> oneSignalManagerProvider) {
    // Static counterpart of the constructor for wiring code.
    return new SubscribeToProduct_Factory(dataStoreManagerProvider, clientRepositoryProvider, subscriptionRepositoryProvider, oneSignalManagerProvider);
  }

  /**
   * Parameter order mirrors the SubscribeToProduct constructor; all four types differ, so a
   * reordering mistake is a compile error rather than a silent miswiring.
   */
  public static SubscribeToProduct newInstance(DataStoreManager dataStoreManager,
      ClientRepository clientRepository, SubscriptionRepository subscriptionRepository,
      OneSignalManager oneSignalManager) {
    return new SubscribeToProduct(dataStoreManager, clientRepository, subscriptionRepository, oneSignalManager);
  }
}
