/*
 * Registers AnalyticsWorker's assisted factory in a string-keyed map of worker factories, keyed by
 * the worker's fully qualified class name.
 */
package app.norsanor.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AnalyticsWorker_HiltModule {
  @IntoMap
  @StringKey("app.norsanor.data.worker.AnalyticsWorker")
  @Binds
  WorkerAssistedFactory<? extends ListenableWorker> bind(AnalyticsWorker_AssistedFactory factory);
}
