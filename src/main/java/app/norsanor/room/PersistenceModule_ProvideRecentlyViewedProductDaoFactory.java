/*
 * A Dagger factory that supplies RecentlyViewedDao by taking the database from its provider and
 * calling PersistenceModule's provideRecentlyViewedProductDao.
 */
package app.norsanor.room;

import app.norsanor.room.dao.RecentlyViewedDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideRecentlyViewedProductDaoFactory implements Factory<RecentlyViewedDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideRecentlyViewedProductDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentlyViewedDao get() {
    // Each call asks the provider for the database and the module for the DAO; no result is stored
    // here, so repeated calls reuse whatever the provider reuses.
    return provideRecentlyViewedProductDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideRecentlyViewedProductDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideRecentlyViewedProductDaoFactory(databaseProvider);
  }

  public static RecentlyViewedDao provideRecentlyViewedProductDao(AppDatabase database) {
    // A null DAO from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideRecentlyViewedProductDao(database));
  }
}
