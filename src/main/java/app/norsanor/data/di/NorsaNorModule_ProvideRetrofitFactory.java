/*
 * Supplies Retrofit to Dagger by passing a Context and an OkHttpClient to
 * NorsaNorModule.provideRetrofit. The factory stores only the two providers, and each get fetches
 * both and calls the module again.
 */
package app.norsanor.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from the application context's data service URL and the shared OkHttpClient.
 */
public final class NorsaNorModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NorsaNorModule_ProvideRetrofitFactory(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The Context is fetched before the OkHttpClient, following the argument order.
    return provideRetrofit(contextProvider.get(), okHttpClientProvider.get());
  }

  public static NorsaNorModule_ProvideRetrofitFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NorsaNorModule_ProvideRetrofitFactory(contextProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(Context context, OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws a NullPointerException here rather than reaching the
    // API factories.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideRetrofit(context, okHttpClient));
  }
}
