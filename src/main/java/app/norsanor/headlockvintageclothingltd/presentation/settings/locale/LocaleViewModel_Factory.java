/*
 * Creates LocaleViewModel for injection: three stored providers are each read once per get(), and
 * the values go, in repository, data store, dispatcher order, to newInstance, which calls the
 * constructor.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ShopifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LocaleViewModel_Factory implements Factory<LocaleViewModel> {
  private final Provider<ShopifyRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LocaleViewModel_Factory(Provider<ShopifyRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LocaleViewModel get() {
    // A new ViewModel results from every call; whether dependencies are shared between instances
    // depends on what each provider returns, fresh or shared.
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static LocaleViewModel_Factory create(Provider<ShopifyRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LocaleViewModel_Factory(repositoryProvider, dataStoreManagerProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers build the ViewModel from concrete values without providers, as get() does after
   * resolving them.
   */
  public static LocaleViewModel newInstance(ShopifyRepository repository,
      DataStoreManager dataStoreManager, CoroutineDispatcher ioDispatcher) {
    return new LocaleViewModel(repository, dataStoreManager, ioDispatcher);
  }
}
