/*
 * Supplies NotificationRepository to Dagger by passing the NotificationDao to
 * NorsaNorModule.provideNotificationRepository. The DAO is fetched from its provider only when get
 * runs, and again on each call, because the factory keeps nothing but the provider.
 */
package app.norsanor.data.di;

import app.norsanor.domain.repository.NotificationRepository;
import app.norsanor.room.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<NotificationDao> daoProvider;

  public NorsaNorModule_ProvideNotificationRepositoryFactory(Provider<NotificationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(daoProvider.get());
  }

  public static NorsaNorModule_ProvideNotificationRepositoryFactory create(Provider<NotificationDao> daoProvider) {
    return new NorsaNorModule_ProvideNotificationRepositoryFactory(daoProvider);
  }

  /**
   * A null repository from the module throws a NullPointerException instead of being injected.
   */
  public static NotificationRepository provideNotificationRepository(NotificationDao dao) {
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideNotificationRepository(dao));
  }
}
