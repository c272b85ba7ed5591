/*
 * Implements AnalyticsWorker_AssistedFactory by forwarding each create(Context, WorkerParameters)
 * call to one shared AnalyticsWorker_Factory, which supplies the injected dependencies. Each
 * static method wraps one new instance in an InstanceFactory, so the provider it returns hands out
 * that same object on every call.
 */
package app.norsanor.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AnalyticsWorker_AssistedFactory_Impl implements AnalyticsWorker_AssistedFactory {
  private final AnalyticsWorker_Factory delegateFactory;

  AnalyticsWorker_AssistedFactory_Impl(AnalyticsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AnalyticsWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<AnalyticsWorker_AssistedFactory> create(
      AnalyticsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AnalyticsWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Produces the same result as create(), but typed as dagger.internal.Provider for callers that
   * need that interface.
   */
  public static dagger.internal.Provider<AnalyticsWorker_AssistedFactory> createFactoryProvider(
      AnalyticsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AnalyticsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
