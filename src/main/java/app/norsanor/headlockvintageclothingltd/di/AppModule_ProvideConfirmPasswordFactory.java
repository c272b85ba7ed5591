/*
 * Supplies ValidateConfirmPassword objects to the Dagger graph. It takes a ResourceProvider from
 * its Provider and passes it to AppModule.INSTANCE.provideConfirmPassword. The static methods let
 * a component build the factory, or call the module method directly when it already holds a
 * ResourceProvider.
 */
package app.norsanor.headlockvintageclothingltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.headlockvintageclothingltd.domain.ValidateConfirmPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConfirmPasswordFactory implements Factory<ValidateConfirmPassword> {
  /**
   * Read again on every get() call, so each result is built from whatever ResourceProvider this
   * Provider yields at that moment.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideConfirmPasswordFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateConfirmPassword get() {
    return provideConfirmPassword(resourceProvider.get());
  }

  public static AppModule_ProvideConfirmPasswordFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideConfirmPasswordFactory(resourceProvider);
  }

  /**
   * A null result from the module method is rejected here with a NullPointerException instead of
   * being passed to dependents.
   */
  public static ValidateConfirmPassword provideConfirmPassword(ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfirmPassword(resourceProvider));
  }
}
