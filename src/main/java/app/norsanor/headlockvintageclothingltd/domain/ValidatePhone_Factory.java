/*
 * Builds ValidatePhone through its constructor, passing a ResourceProvider read from its Provider
 * on each get(). AppModule_ProvideValidatePhoneFactory supplies the same type through the module
 * method.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatePhone_Factory implements Factory<ValidatePhone> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidatePhone_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePhone get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidatePhone_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidatePhone_Factory(resourceProvider);
  }

  /**
   * Static so callers with a resolved ResourceProvider can construct directly; each call returns a
   * new ValidatePhone.
   */
  public static ValidatePhone newInstance(ResourceProvider resourceProvider) {
    return new ValidatePhone(resourceProvider);
  }
}
