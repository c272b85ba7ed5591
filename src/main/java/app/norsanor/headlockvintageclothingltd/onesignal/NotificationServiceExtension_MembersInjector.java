/*
 * Sets the repository field of an already constructed NotificationServiceExtension to a
 * NotificationRepository taken from a Provider.
 */
package app.norsanor.headlockvintageclothingltd.onesignal;

import app.norsanor.domain.repository.NotificationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationServiceExtension_MembersInjector implements MembersInjector<NotificationServiceExtension> {
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationServiceExtension_MembersInjector(
      Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NotificationServiceExtension> create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationServiceExtension_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(NotificationServiceExtension instance) {
    // The provider is asked on each call, so injecting the same instance twice replaces the field.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(NotificationServiceExtension instance,
      NotificationRepository repository) {
    // Writes the field directly, so it cannot be private in NotificationServiceExtension. No null
    // check is made.
    instance.repository = repository;
  }
}
