/*
 * Builds ValidatePassword through its constructor with a ResourceProvider from its Provider,
 * creating a new instance on every get(). AppModule_ProvideValidatePasswordFactory offers a second
 * route via the module method.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatePassword_Factory implements Factory<ValidatePassword> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidatePassword_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePassword get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidatePassword_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidatePassword_Factory(resourceProvider);
  }

  /**
   * Static constructor route with no null check, since a constructor cannot return null.
   */
  public static ValidatePassword newInstance(ResourceProvider resourceProvider) {
    return new ValidatePassword(resourceProvider);
  }
}
