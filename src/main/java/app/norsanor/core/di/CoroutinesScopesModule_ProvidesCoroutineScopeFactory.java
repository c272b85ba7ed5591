/*
 * Supplies a CoroutineScope by resolving the IO dispatcher provider on every get() and passing the
 * dispatcher to CoroutinesScopesModule's providesCoroutineScope. The static method can build a
 * scope without a factory instance, and it throws if the module returns null.
 */
package app.norsanor.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesScopesModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  /**
   * Nothing is cached here, so whether scopes are reused depends on how callers wrap this factory.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoroutinesScopesModule_ProvidesCoroutineScopeFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesCoroutineScope(ioDispatcherProvider.get());
  }

  public static CoroutinesScopesModule_ProvidesCoroutineScopeFactory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutinesScopesModule_ProvidesCoroutineScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope providesCoroutineScope(CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.providesCoroutineScope(ioDispatcher));
  }
}
