/*
 * Builds ValidateEmail through its constructor, passing a ResourceProvider taken from its Provider
 * on each get(). AppModule_ProvideValidateEmailFactory reaches the same type through the module
 * method instead.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateEmail_Factory implements Factory<ValidateEmail> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidateEmail_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateEmail get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidateEmail_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidateEmail_Factory(resourceProvider);
  }

  /**
   * Static constructor route; a new ValidateEmail comes back on every call.
   */
  public static ValidateEmail newInstance(ResourceProvider resourceProvider) {
    return new ValidateEmail(resourceProvider);
  }
}
