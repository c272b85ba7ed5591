/*
 * Produces the OneSignalManager for the Dagger graph. It takes a NotificationClickHandler from its
 * Provider and passes it to AppModule.INSTANCE.provideOneSignalManager. The handler is of the type
 * that AppModule_ProvideOneSignalClickHandlerFactory yields, so resolving the manager can pull
 * that handler's own SessionManager, Context and scope first.
 */
package app.norsanor.headlockvintageclothingltd.di;

import app.norsanor.domain.repository.OneSignalManager;
import app.norsanor.headlockvintageclothingltd.onesignal.NotificationClickHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOneSignalManagerFactory implements Factory<OneSignalManager> {
  private final Provider<NotificationClickHandler> notificationClickHandlerProvider;

  public AppModule_ProvideOneSignalManagerFactory(
      Provider<NotificationClickHandler> notificationClickHandlerProvider) {
    this.notificationClickHandlerProvider = notificationClickHandlerProvider;
  }

  @Override
  public OneSignalManager get() {
    return provideOneSignalManager(notificationClickHandlerProvider.get());
  }

  public static AppModule_ProvideOneSignalManagerFactory create(
      Provider<NotificationClickHandler> notificationClickHandlerProvider) {
    return new AppModule_ProvideOneSignalManagerFactory(notificationClickHandlerProvider);
  }

  /**
   * Static so that a component holding a resolved handler can skip creating a factory; a null
   * result becomes a NullPointerException.
   */
  public static OneSignalManager provideOneSignalManager(
      NotificationClickHandler notificationClickHandler) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOneSignalManager(notificationClickHandler));
  }
}
