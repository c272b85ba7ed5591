/*
 * Builds AnalyticsRepositoryImpl through its constructor from five providers, without going
 * through NorsaNorModule. create() and the constructor only store the providers. get() resolves
 * each provider on every call and hands the values to newInstance, so each call yields a new
 * repository object. The result is not null-checked, since a Java constructor either returns an
 * object or throws.
 */
package app.norsanor.data.repository;

import android.content.Context;

import androidx.work.WorkManager;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SessionManager;
import app.norsanor.room.dao.AnalyticsEventDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsRepositoryImpl_Factory implements Factory<AnalyticsRepositoryImpl> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * This is the same DAO type that the module's factory names analyticsEventDaoProvider. In both
   * factories it is passed fourth.
   */
  private final Provider<AnalyticsEventDao> analyticsDaoProvider;

  private final Provider<Context> contextProvider;

  public AnalyticsRepositoryImpl_Factory(Provider<WorkManager> workManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AnalyticsEventDao> analyticsDaoProvider, Provider<Context> contextProvider) {
    this.workManagerProvider = workManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.analyticsDaoProvider = analyticsDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsRepositoryImpl get() {
    // The argument order (work manager, session, data store, DAO, Context) matches the module
    // factory's, so both routes fill the same parameter positions.
    return newInstance(workManagerProvider.get(), sessionManagerProvider.get(), dataStoreManagerProvider.get(), analyticsDaoProvider.get(), contextProvider.get());
  }

  public static AnalyticsRepositoryImpl_Factory create(Provider<WorkManager> workManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AnalyticsEventDao> analyticsDaoProvider, Provider<Context> contextProvider) {
    return new AnalyticsRepositoryImpl_Factory(workManagerProvider, sessionManagerProvider, dataStoreManagerProvider, analyticsDaoProvider, contextProvider);
  }

  public static AnalyticsRepositoryImpl newInstance(WorkManager workManager,
      SessionManager sessionManager, DataStoreManager dataStoreManager,
      AnalyticsEventDao analyticsDao, Context context) {
    // Because newInstance is static, tests or other code can build the repository from
    // already-resolved values without creating providers.
    return new AnalyticsRepositoryImpl(workManager, sessionManager, dataStoreManager, analyticsDao, context);
  }
}
