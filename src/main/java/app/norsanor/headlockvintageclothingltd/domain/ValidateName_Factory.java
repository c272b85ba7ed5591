/*
 * Builds ValidateName by calling its constructor with a ResourceProvider read from its Provider on
 * each get(). Every call yields a new ValidateName.
 */
package app.norsanor.headlockvintageclothingltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateName_Factory implements Factory<ValidateName> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidateName_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateName get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidateName_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidateName_Factory(resourceProvider);
  }

  /**
   * Static so a component holding a ResourceProvider can construct without creating this factory.
   */
  public static ValidateName newInstance(ResourceProvider resourceProvider) {
    return new ValidateName(resourceProvider);
  }
}
