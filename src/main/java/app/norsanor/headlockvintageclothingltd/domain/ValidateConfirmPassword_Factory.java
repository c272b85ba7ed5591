/*
 * Builds ValidateConfirmPassword directly through its constructor, using a ResourceProvider read
 * from its Provider on every get(). AppModule_ProvideConfirmPasswordFactory is a second route to
 * the same type that goes through a module method instead.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateConfirmPassword_Factory implements Factory<ValidateConfirmPassword> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidateConfirmPassword_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateConfirmPassword get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidateConfirmPassword_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new ValidateConfirmPassword_Factory(resourceProvider);
  }

  /**
   * Static so the object can be made from an already resolved ResourceProvider without a factory
   * instance.
   */
  public static ValidateConfirmPassword newInstance(ResourceProvider resourceProvider) {
    return new ValidateConfirmPassword(resourceProvider);
  }
}
