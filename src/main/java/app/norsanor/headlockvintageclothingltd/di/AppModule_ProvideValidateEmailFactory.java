/*
 * Supplies ValidateEmail by passing a ResourceProvider from its Provider to
 * AppModule.INSTANCE.provideValidateEmail. ValidateEmail_Factory in the domain package calls the
 * ValidateEmail constructor directly, while this factory goes through the module method instead.
 */
package app.norsanor.headlockvintageclothingltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.headlockvintageclothingltd.domain.ValidateEmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValidateEmailFactory implements Factory<ValidateEmail> {
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideValidateEmailFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateEmail get() {
    return provideValidateEmail(resourceProvider.get());
  }

  public static AppModule_ProvideValidateEmailFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideValidateEmailFactory(resourceProvider);
  }

  /**
   * Wrapped in checkNotNullFromProvides, so a null from the module method fails with a
   * NullPointerException here rather than later in a dependent.
   */
  public static ValidateEmail provideValidateEmail(ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideValidateEmail(resourceProvider));
  }
}
