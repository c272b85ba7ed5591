/*
 * Supplies the NetworkMonitor binding by passing an Android Context from its Provider to
 * NetworkModule.INSTANCE.bindsNetworkMonitor. The module method is called again on every get().
 */
package app.norsanor.headlockvintageclothingltd.di;

import android.content.Context;

import app.norsanor.domain.repository.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_BindsNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_BindsNetworkMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    return bindsNetworkMonitor(contextProvider.get());
  }

  public static NetworkModule_BindsNetworkMonitorFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_BindsNetworkMonitorFactory(contextProvider);
  }

  /**
   * Despite the binds name, this calls a module method with the Context, and
   * checkNotNullFromProvides throws a NullPointerException if it returns null.
   */
  public static NetworkMonitor bindsNetworkMonitor(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.bindsNetworkMonitor(context));
  }
}
