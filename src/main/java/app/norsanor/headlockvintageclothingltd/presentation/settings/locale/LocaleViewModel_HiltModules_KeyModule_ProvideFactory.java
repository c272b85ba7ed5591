/*
 * Supplies the boxed true flag for LocaleViewModel's key entry, with create() always returning one
 * shared factory instance.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale;

import dagger.internal.Factory;

public final class LocaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocaleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class initializes INSTANCE on first use, once, under the JVM's class-initialization
   * lock.
   */
  private static final class InstanceHolder {
    private static final LocaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
