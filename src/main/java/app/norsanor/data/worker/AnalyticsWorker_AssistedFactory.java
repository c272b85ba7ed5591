/*
 * Lets Hilt's WorkManager integration create AnalyticsWorker instances from a Context and
 * WorkerParameters.
 */
package app.norsanor.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AnalyticsWorker_AssistedFactory extends WorkerAssistedFactory<AnalyticsWorker> {
}
