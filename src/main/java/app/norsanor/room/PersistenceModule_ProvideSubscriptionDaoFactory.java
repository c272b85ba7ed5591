/*
 * A Dagger factory that supplies SubscriptionDao by taking the database from its provider and
 * asking PersistenceModule for the DAO.
 */
package app.norsanor.room;

import app.norsanor.room.dao.SubscriptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideSubscriptionDaoFactory implements Factory<SubscriptionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideSubscriptionDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SubscriptionDao get() {
    // No instance is kept: every call fetches the database and delegates to the module again, so
    // reuse depends on the provider passed in.
    return provideSubscriptionDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideSubscriptionDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideSubscriptionDaoFactory(databaseProvider);
  }

  public static SubscriptionDao provideSubscriptionDao(AppDatabase database) {
    // Throws NullPointerException when the module returns null, since a @Provides method must not
    // yield null.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideSubscriptionDao(database));
  }
}
