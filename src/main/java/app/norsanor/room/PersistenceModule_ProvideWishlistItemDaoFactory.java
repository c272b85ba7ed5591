/*
 * A Dagger factory that supplies WishlistDao by taking the database from its provider and calling
 * PersistenceModule's provideWishlistItemDao.
 */
package app.norsanor.room;

import app.norsanor.room.dao.WishlistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideWishlistItemDaoFactory implements Factory<WishlistDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideWishlistItemDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WishlistDao get() {
    // The factory stores no DAO; each call fetches the database and asks the module, so sharing
    // comes from the provider.
    return provideWishlistItemDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideWishlistItemDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideWishlistItemDaoFactory(databaseProvider);
  }

  public static WishlistDao provideWishlistItemDao(AppDatabase database) {
    // A null result from the module throws NullPointerException instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideWishlistItemDao(database));
  }
}
