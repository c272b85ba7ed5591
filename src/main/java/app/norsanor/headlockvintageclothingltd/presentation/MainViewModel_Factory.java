/*
 * Creates MainViewModel instances from six Providers: a SavedStateHandle, analytics, session and
 * data-store dependencies, a NorsaNorCoreManager and a CoroutineDispatcher. Each get() call
 * resolves all six and hands them to newInstance, which calls the MainViewModel constructor once.
 * Nothing is cached here, so each ViewModel gets whatever its providers return at that moment.
 */
package app.norsanor.headlockvintageclothingltd.presentation;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.NorsaNorCoreManager;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<NorsaNorCoreManager> norsaNorCoreProvider;

  /**
   * Passed through as a plain CoroutineDispatcher. Which dispatcher arrives is decided by whatever
   * binds this Provider, not by this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MainViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MainViewModel get() {
    // Each of the six providers is queried exactly once per call, in the same order as the
    // MainViewModel constructor parameters. A provider that throws stops construction before any
    // ViewModel exists.
    return newInstance(savedStateHandleProvider.get(), analyticsRepositoryProvider.get(), sessionManagerProvider.get(), dataStoreManagerProvider.get(), norsaNorCoreProvider.get(), ioDispatcherProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<NorsaNorCoreManager> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MainViewModel_Factory(savedStateHandleProvider, analyticsRepositoryProvider, sessionManagerProvider, dataStoreManagerProvider, norsaNorCoreProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction with no providers involved. It suits callers that already hold all six
   * values. The argument order mirrors the constructor, and since all six types differ, a mismatch
   * fails to compile.
   */
  public static MainViewModel newInstance(SavedStateHandle savedStateHandle,
      AnalyticsRepository analyticsRepository, SessionManager sessionManager,
      DataStoreManager dataStoreManager, NorsaNorCoreManager norsaNorCore,
      CoroutineDispatcher ioDispatcher) {
    return new MainViewModel(savedStateHandle, analyticsRepository, sessionManager, dataStoreManager, norsaNorCore, ioDispatcher);
  }
}
