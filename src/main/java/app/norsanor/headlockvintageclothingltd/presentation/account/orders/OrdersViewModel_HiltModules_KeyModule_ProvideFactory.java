/*
 * Supplies the KeyModule flag for OrdersViewModel as a Boolean, which is always true.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.orders;

import dagger.internal.Factory;

public final class OrdersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrdersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrdersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * In this holder idiom, the JVM initializes INSTANCE on the first create call, only once and
   * thread-safely, so every caller shares one stateless factory.
   */
  private static final class InstanceHolder {
    private static final OrdersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrdersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
