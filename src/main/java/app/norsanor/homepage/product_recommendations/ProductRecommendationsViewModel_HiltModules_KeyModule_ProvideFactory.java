/*
 * Exposes the constant from ProductRecommendationsViewModel_HiltModules.KeyModule.provide through
 * Dagger's Factory interface, backed by a single shared instance with no state.
 */
package app.norsanor.homepage.product_recommendations;

import dagger.internal.Factory;

public final class ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same instance on every call; the factory has no fields, so sharing it carries no
    // state between callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductRecommendationsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom so the JVM creates INSTANCE lazily and only once, when create() first touches it,
   * without explicit synchronization.
   */
  private static final class InstanceHolder {
    private static final ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
