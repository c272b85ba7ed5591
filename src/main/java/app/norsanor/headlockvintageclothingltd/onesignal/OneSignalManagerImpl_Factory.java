/*
 * Supplies OneSignalManagerImpl instances, each built around a NotificationClickHandler taken from
 * the stored Provider.
 */
package app.norsanor.headlockvintageclothingltd.onesignal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneSignalManagerImpl_Factory implements Factory<OneSignalManagerImpl> {
  private final Provider<NotificationClickHandler> notificationClickHandlerProvider;

  public OneSignalManagerImpl_Factory(
      Provider<NotificationClickHandler> notificationClickHandlerProvider) {
    this.notificationClickHandlerProvider = notificationClickHandlerProvider;
  }

  @Override
  public OneSignalManagerImpl get() {
    // The handler is fetched when get() runs, not when the factory is built, so creating the
    // factory resolves nothing.
    return newInstance(notificationClickHandlerProvider.get());
  }

  public static OneSignalManagerImpl_Factory create(
      Provider<NotificationClickHandler> notificationClickHandlerProvider) {
    return new OneSignalManagerImpl_Factory(notificationClickHandlerProvider);
  }

  /**
   * Static path for a caller that already holds a handler. It skips the provider entirely.
   */
  public static OneSignalManagerImpl newInstance(
      NotificationClickHandler notificationClickHandler) {
    return new OneSignalManagerImpl(notificationClickHandler);
  }
}
