/*
 * Exposes the constant from KeyModule.provide through Dagger's Factory interface, using one shared
 * instance that holds no state.
 */
package app.norsanor.homepage.blogs;

import dagger.internal.Factory;

public final class BlogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BlogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, since the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BlogsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder so the JVM creates INSTANCE once, on first access from create(), with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final BlogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
