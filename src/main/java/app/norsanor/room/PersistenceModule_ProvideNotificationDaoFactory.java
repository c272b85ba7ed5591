/*
 * A Dagger factory that supplies NotificationDao by taking the database from its provider and
 * asking PersistenceModule for the DAO.
 */
package app.norsanor.room;

import app.norsanor.room.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideNotificationDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() {
    // Nothing is cached: every call fetches the database and asks the module again, so sharing
    // comes from the provider given at construction.
    return provideNotificationDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideNotificationDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideNotificationDaoFactory(databaseProvider);
  }

  public static NotificationDao provideNotificationDao(AppDatabase database) {
    // Fails with NullPointerException if the module returns null, as a @Provides method may not
    // return null.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideNotificationDao(database));
  }
}
