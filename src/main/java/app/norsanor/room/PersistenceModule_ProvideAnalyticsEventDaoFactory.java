/*
 * A Dagger factory that supplies AnalyticsEventDao by taking the database from its provider and
 * asking PersistenceModule for the DAO.
 */
package app.norsanor.room;

import app.norsanor.room.dao.AnalyticsEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideAnalyticsEventDaoFactory implements Factory<AnalyticsEventDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideAnalyticsEventDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AnalyticsEventDao get() {
    // The database is fetched again on every call and nothing is cached here, so any sharing
    // depends on the provider passed in.
    return provideAnalyticsEventDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideAnalyticsEventDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideAnalyticsEventDaoFactory(databaseProvider);
  }

  public static AnalyticsEventDao provideAnalyticsEventDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideAnalyticsEventDao(database));
  }
}
