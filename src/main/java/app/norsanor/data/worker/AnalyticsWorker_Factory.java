/*
 * Creates AnalyticsWorker objects by combining the Context and WorkerParameters given at creation
 * time with an IO dispatcher, an analytics writer and the analytics event DAO taken from
 * providers. It does not implement Factory, because the two runtime values cannot come from the
 * graph. Instead, AnalyticsWorker_AssistedFactory_Impl calls get() with them.
 */
package app.norsanor.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.norsanor.room.dao.AnalyticsEventDao;
import app.norsanor.storelabcore.analytics.AnalyticsWriter;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AnalyticsWorker_Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AnalyticsWriter> analyticsWriterProvider;

  private final Provider<AnalyticsEventDao> analyticsDaoProvider;

  public AnalyticsWorker_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AnalyticsWriter> analyticsWriterProvider,
      Provider<AnalyticsEventDao> analyticsDaoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsWriterProvider = analyticsWriterProvider;
    this.analyticsDaoProvider = analyticsDaoProvider;
  }

  public AnalyticsWorker get(Context appContext, WorkerParameters workerParams) {
    // Providers are resolved on every call, so each worker receives what the providers return at
    // that moment, not values captured when this factory was built.
    return newInstance(appContext, workerParams, ioDispatcherProvider.get(), analyticsWriterProvider.get(), analyticsDaoProvider.get());
  }

  public static AnalyticsWorker_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AnalyticsWriter> analyticsWriterProvider,
      Provider<AnalyticsEventDao> analyticsDaoProvider) {
    return new AnalyticsWorker_Factory(ioDispatcherProvider, analyticsWriterProvider, analyticsDaoProvider);
  }

  public static AnalyticsWorker newInstance(Context appContext, WorkerParameters workerParams,
      CoroutineDispatcher ioDispatcher, AnalyticsWriter analyticsWriter,
      AnalyticsEventDao analyticsDao) {
    return new AnalyticsWorker(appContext, workerParams, ioDispatcher, analyticsWriter, analyticsDao);
  }
}
