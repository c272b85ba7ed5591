/*
 * Passes the resources and the customer API to NorsaNorModule to produce an AccountRepository.
 * create() and the constructor only store the providers, and the static provideAccountRepository
 * serves callers that already hold both values.
 */
package app.norsanor.data.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.data.api.CustomerApi;
import app.norsanor.domain.repository.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AccountRepository through NorsaNorModule. Each get() resolves both providers again and
 * returns what the module builds from them.
 */
public final class NorsaNorModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CustomerApi> customerApiProvider;

  public NorsaNorModule_ProvideAccountRepositoryFactory(Provider<ResourceProvider> resourceProvider,
      Provider<CustomerApi> customerApiProvider) {
    this.resourceProvider = resourceProvider;
    this.customerApiProvider = customerApiProvider;
  }

  @Override
  public AccountRepository get() {
    // Resources come before the API to match the module method's parameter order, which is the
    // reverse of AccountRepositoryImpl's constructor.
    return provideAccountRepository(resourceProvider.get(), customerApiProvider.get());
  }

  public static NorsaNorModule_ProvideAccountRepositoryFactory create(
      Provider<ResourceProvider> resourceProvider, Provider<CustomerApi> customerApiProvider) {
    return new NorsaNorModule_ProvideAccountRepositoryFactory(resourceProvider, customerApiProvider);
  }

  public static AccountRepository provideAccountRepository(ResourceProvider resourceProvider,
      CustomerApi customerApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null repository never reaches injection sites.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideAccountRepository(resourceProvider, customerApi));
  }
}
