/*
 * Supplies the OkHttpClient from NetworkModule.INSTANCE.getOkHttpClient, which takes no inputs.
 * Because this factory keeps no client of its own, create() hands out a single shared factory.
 */
package app.norsanor.headlockvintageclothingltd.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return getOkHttpClient();
  }

  public static NetworkModule_GetOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient getOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getOkHttpClient());
  }

  /**
   * Initialized lazily on first use of create(), and JVM class loading guarantees one INSTANCE.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_GetOkHttpClientFactory INSTANCE = new NetworkModule_GetOkHttpClientFactory();
  }
}
