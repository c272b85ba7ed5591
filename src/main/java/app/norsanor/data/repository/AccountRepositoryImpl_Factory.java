package app.norsanor.data.repository;

import app.norsanor.core.ResourceProvider;
import app.norsanor.data.api.CustomerApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AccountRepositoryImpl through its constructor, bypassing NorsaNorModule. No null check is
 * needed because a constructor cannot return null.
 */
public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  private final Provider<CustomerApi> customerApiProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AccountRepositoryImpl_Factory(Provider<CustomerApi> customerApiProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.customerApiProvider = customerApiProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // Arguments go API first, then resources, to match the constructor. NorsaNorModule's provider
    // takes them in the opposite order.
    return newInstance(customerApiProvider.get(), resourceProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(Provider<CustomerApi> customerApiProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AccountRepositoryImpl_Factory(customerApiProvider, resourceProvider);
  }

  public static AccountRepositoryImpl newInstance(CustomerApi customerApi,
      ResourceProvider resourceProvider) {
    return new AccountRepositoryImpl(customerApi, resourceProvider);
  }
}
