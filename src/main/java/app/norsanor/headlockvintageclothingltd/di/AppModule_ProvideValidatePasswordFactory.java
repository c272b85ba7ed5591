/*
 * Supplies ValidatePassword by handing a ResourceProvider from its Provider to
 * AppModule.INSTANCE.provideValidatePassword. This differs from ValidatePassword_Factory, which
 * builds the object through its constructor without the module method.
 */
package app.norsanor.headlockvintageclothingltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.headlockvintageclothingltd.domain.ValidatePassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValidatePasswordFactory implements Factory<ValidatePassword> {
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideValidatePasswordFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePassword get() {
    // The ResourceProvider is fetched anew on each call, and the module method runs again each
    // time.
    return provideValidatePassword(resourceProvider.get());
  }

  public static AppModule_ProvideValidatePasswordFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideValidatePasswordFactory(resourceProvider);
  }

  /**
   * Null from the module method is turned into a NullPointerException before it can reach any
   * dependent.
   */
  public static ValidatePassword provideValidatePassword(ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideValidatePassword(resourceProvider));
  }
}
