/*
 * Supplies SubscriptionRepository to Dagger by passing the SubscriptionDao to
 * NorsaNorModule.provideSubscriptionRepository. The DAO is fetched from its provider only when get
 * runs, and again on each call, because the factory keeps nothing but the provider.
 */
package app.norsanor.data.di;

import app.norsanor.domain.repository.SubscriptionRepository;
import app.norsanor.room.dao.SubscriptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final Provider<SubscriptionDao> daoProvider;

  public NorsaNorModule_ProvideSubscriptionRepositoryFactory(Provider<SubscriptionDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return provideSubscriptionRepository(daoProvider.get());
  }

  public static NorsaNorModule_ProvideSubscriptionRepositoryFactory create(Provider<SubscriptionDao> daoProvider) {
    return new NorsaNorModule_ProvideSubscriptionRepositoryFactory(daoProvider);
  }

  /**
   * A null repository from the module throws a NullPointerException instead of being injected.
   */
  public static SubscriptionRepository provideSubscriptionRepository(SubscriptionDao dao) {
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideSubscriptionRepository(dao));
  }
}
