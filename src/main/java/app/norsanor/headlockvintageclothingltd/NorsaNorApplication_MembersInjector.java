/*
 * Fills the application's oneSignalManager field after construction: create wraps a Provider, and
 * injectMembers takes one value from it per call and passes it to the static setter.
 */
package app.norsanor.headlockvintageclothingltd;

import app.norsanor.domain.repository.OneSignalManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NorsaNorApplication_MembersInjector implements MembersInjector<NorsaNorApplication> {
  private final Provider<OneSignalManager> oneSignalManagerProvider;

  public NorsaNorApplication_MembersInjector(Provider<OneSignalManager> oneSignalManagerProvider) {
    this.oneSignalManagerProvider = oneSignalManagerProvider;
  }

  public static MembersInjector<NorsaNorApplication> create(
      Provider<OneSignalManager> oneSignalManagerProvider) {
    return new NorsaNorApplication_MembersInjector(oneSignalManagerProvider);
  }

  @Override
  public void injectMembers(NorsaNorApplication instance) {
    // Each call fetches from the provider again rather than reusing a stored value.
    injectOneSignalManager(instance, oneSignalManagerProvider.get());
  }

  public static void injectOneSignalManager(NorsaNorApplication instance,
      OneSignalManager oneSignalManager) {
    // Writes the field directly, so until injection runs it keeps Java's default null.
    instance.oneSignalManager = oneSignalManager;
  }
}
