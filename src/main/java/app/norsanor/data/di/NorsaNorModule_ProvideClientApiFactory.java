/*
 * Supplies ClientApi to Dagger by handing the injected Retrofit to
 * NorsaNorModule.provideClientApi. Retrofit is fetched through its provider each time get runs,
 * not when the factory is built.
 */
package app.norsanor.data.di;

import app.norsanor.data.api.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NorsaNorModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NorsaNorModule_ProvideClientApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientApi get() {
    return provideClientApi(retrofitProvider.get());
  }

  public static NorsaNorModule_ProvideClientApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NorsaNorModule_ProvideClientApiFactory(retrofitProvider);
  }

  /**
   * A null result from the module throws a NullPointerException instead of being injected.
   */
  public static ClientApi provideClientApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideClientApi(retrofit));
  }
}
