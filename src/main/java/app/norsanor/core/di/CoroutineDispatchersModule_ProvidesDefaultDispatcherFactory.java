/*
 * Supplies Dispatchers.Default to Dagger through CoroutineDispatchersModule. The factory holds no
 * state, so create always returns the single instance held in InstanceHolder.
 */
package app.norsanor.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchersModule.INSTANCE.providesDefaultDispatcher());
  }

  /**
   * The nested holder defers building the instance until create first uses it, and JVM class
   * initialisation builds it once.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory();
  }
}
