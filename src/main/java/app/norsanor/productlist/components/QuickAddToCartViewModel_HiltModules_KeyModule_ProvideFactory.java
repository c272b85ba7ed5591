/*
 * Wraps KeyModule's constant true marker in a Factory. get() boxes the result of the static
 * provide(), and create() hands back one shared instance instead of building new ones.
 */
package app.norsanor.productlist.components;

import dagger.internal.Factory;

public final class QuickAddToCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuickAddToCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickAddToCartViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder's static field is set during its one-time class initialization, which first
   * happens when create() reads it.
   */
  private static final class InstanceHolder {
    private static final QuickAddToCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickAddToCartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
