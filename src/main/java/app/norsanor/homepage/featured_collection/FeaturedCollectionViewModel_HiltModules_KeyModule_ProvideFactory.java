/*
 * Exposes the constant from FeaturedCollectionViewModel_HiltModules.KeyModule.provide through
 * Dagger's Factory interface, backed by one shared stateless instance.
 */
package app.norsanor.homepage.featured_collection;

import dagger.internal.Factory;

public final class FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the same instance; sharing is safe because the factory has no fields.
   */
  public static FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeaturedCollectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class so the JVM creates INSTANCE lazily and exactly once, on first use in create(),
   * with no locking code.
   */
  private static final class InstanceHolder {
    private static final FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
