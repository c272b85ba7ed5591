/*
 * Turns a work manager, session manager, data store, analytics event DAO and Context into an
 * AnalyticsRepository by delegating to NorsaNorModule. create() and the constructor only store the
 * five providers. All resolution happens in get(), which passes the values to the static
 * provideAnalyticsRepository and lets it reject a null result.
 */
package app.norsanor.data.di;

import android.content.Context;

import androidx.work.WorkManager;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SessionManager;
import app.norsanor.room.dao.AnalyticsEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AnalyticsRepository through NorsaNorModule from five dependencies. Nothing is cached
 * here, so every get() calls the module with freshly resolved provider values.
 */
public final class NorsaNorModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<AnalyticsEventDao> analyticsEventDaoProvider;

  /**
   * Context is the last argument both here and in AnalyticsRepositoryImpl's constructor, so both
   * routes to the repository use the same parameter positions.
   */
  private final Provider<Context> contextProvider;

  public NorsaNorModule_ProvideAnalyticsRepositoryFactory(Provider<WorkManager> workManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AnalyticsEventDao> analyticsEventDaoProvider, Provider<Context> contextProvider) {
    this.workManagerProvider = workManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.analyticsEventDaoProvider = analyticsEventDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // The providers are read left to right in the module method's parameter order. Any provider
    // that builds a new object per call gives each repository its own instance of that dependency.
    return provideAnalyticsRepository(workManagerProvider.get(), sessionManagerProvider.get(), dataStoreManagerProvider.get(), analyticsEventDaoProvider.get(), contextProvider.get());
  }

  public static NorsaNorModule_ProvideAnalyticsRepositoryFactory create(
      Provider<WorkManager> workManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AnalyticsEventDao> analyticsEventDaoProvider, Provider<Context> contextProvider) {
    return new NorsaNorModule_ProvideAnalyticsRepositoryFactory(workManagerProvider, sessionManagerProvider, dataStoreManagerProvider, analyticsEventDaoProvider, contextProvider);
  }

  public static AnalyticsRepository provideAnalyticsRepository(WorkManager workManager,
      SessionManager sessionManager, DataStoreManager dataStoreManager,
      AnalyticsEventDao analyticsEventDao, Context context) {
    // Throws a NullPointerException if NorsaNorModule returns null, so a faulty provider method
    // fails at injection time rather than at a later use of the repository.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideAnalyticsRepository(workManager, sessionManager, dataStoreManager, analyticsEventDao, context));
  }
}
