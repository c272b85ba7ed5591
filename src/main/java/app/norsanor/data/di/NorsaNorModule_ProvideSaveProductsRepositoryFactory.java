/*
 * Supplies SavedProductsRepository to Dagger by combining a WishlistDao and a RecentlyViewedDao
 * through NorsaNorModule.provideSaveProductsRepository. Both DAOs are fetched from their providers
 * each time get runs, not when the factory is built.
 */
package app.norsanor.data.di;

import app.norsanor.domain.repository.SavedProductsRepository;
import app.norsanor.room.dao.RecentlyViewedDao;
import app.norsanor.room.dao.WishlistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideSaveProductsRepositoryFactory implements Factory<SavedProductsRepository> {
  /**
   * Despite its general name, this provider carries the wishlist DAO, which goes to the module's
   * first parameter.
   */
  private final Provider<WishlistDao> daoProvider;

  private final Provider<RecentlyViewedDao> recentlyViewedDaoProvider;

  public NorsaNorModule_ProvideSaveProductsRepositoryFactory(Provider<WishlistDao> daoProvider, Provider<RecentlyViewedDao> recentlyViewedDaoProvider) {
    this.daoProvider = daoProvider;
    this.recentlyViewedDaoProvider = recentlyViewedDaoProvider;
  }

  @Override
  public SavedProductsRepository get() {
    // The wishlist DAO is passed first and the recently viewed DAO second, matching the module's
    // parameter order.
    return provideSaveProductsRepository(daoProvider.get(), recentlyViewedDaoProvider.get());
  }

  public static NorsaNorModule_ProvideSaveProductsRepositoryFactory create(Provider<WishlistDao> daoProvider, Provider<RecentlyViewedDao> recentlyViewedDaoProvider) {
    return new NorsaNorModule_ProvideSaveProductsRepositoryFactory(daoProvider, recentlyViewedDaoProvider);
  }

  public static SavedProductsRepository provideSaveProductsRepository(WishlistDao dao, RecentlyViewedDao recentlyViewedDao) {
    // A null repository from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideSaveProductsRepository(dao, recentlyViewedDao));
  }
}
