/*
 * Supplies the ResourceProvider binding by calling AppModule's provider with a Context taken from
 * contextProvider.
 */
package app.norsanor.headlockvintageclothingltd.di;

import android.content.Context;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideResourceProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // Nothing is cached here: each get fetches the context and calls the module again.
    return provideResourceProvider(contextProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get is called.
   */
  public static AppModule_ProvideResourceProviderFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideResourceProviderFactory(contextProvider);
  }

  public static ResourceProvider provideResourceProvider(Context context) {
    // A null result from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourceProvider(context));
  }
}
