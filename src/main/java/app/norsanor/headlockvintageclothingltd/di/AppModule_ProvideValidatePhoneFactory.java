/*
 * Supplies ValidatePhone through AppModule.INSTANCE.provideValidatePhone, feeding it a
 * ResourceProvider taken from its Provider. ValidatePhone_Factory offers a second route that calls
 * the ValidatePhone constructor directly and does not use the module.
 */
package app.norsanor.headlockvintageclothingltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.headlockvintageclothingltd.domain.ValidatePhone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValidatePhoneFactory implements Factory<ValidatePhone> {
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideValidatePhoneFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePhone get() {
    return provideValidatePhone(resourceProvider.get());
  }

  public static AppModule_ProvideValidatePhoneFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideValidatePhoneFactory(resourceProvider);
  }

  /**
   * Static so a component can call it with a ResourceProvider it already holds; a null result
   * raises a NullPointerException.
   */
  public static ValidatePhone provideValidatePhone(ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideValidatePhone(resourceProvider));
  }
}
