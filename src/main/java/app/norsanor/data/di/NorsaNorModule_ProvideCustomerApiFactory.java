/*
 * Supplies CustomerApi to Dagger by handing the injected Retrofit to
 * NorsaNorModule.provideCustomerApi. Retrofit is fetched through its provider each time get runs,
 * not when the factory is built.
 */
package app.norsanor.data.di;

import app.norsanor.data.api.CustomerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NorsaNorModule_ProvideCustomerApiFactory implements Factory<CustomerApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NorsaNorModule_ProvideCustomerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerApi get() {
    return provideCustomerApi(retrofitProvider.get());
  }

  public static NorsaNorModule_ProvideCustomerApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NorsaNorModule_ProvideCustomerApiFactory(retrofitProvider);
  }

  /**
   * A null result from the module throws a NullPointerException instead of being injected.
   */
  public static CustomerApi provideCustomerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideCustomerApi(retrofit));
  }
}
