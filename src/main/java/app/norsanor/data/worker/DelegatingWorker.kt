package app.norsanor.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import kotlin.reflect.KClass

private const val WORKER_CLASS_NAME = "RouterWorkerDelegateClassName"

/**
 * The input data of a [DelegatingWorker] that runs [workerClass]: the class name, and the event's
 * key under "event_id", where the worker reads it.
 */
fun delegatedData(workerClass: KClass<out ListenableWorker>, workKey: String): Data =
    Data.Builder()
        .putString(WORKER_CLASS_NAME, workerClass.qualifiedName)
        .putString("event_id", workKey)
        .build()

/**
 * WorkManager builds this with its default factory; it builds the real worker, named in its input
 * data, through the app's HiltWorkerFactory and hands the work on to it.
 */
class DelegatingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    private val workerClassName = workerParams.inputData.getString(WORKER_CLASS_NAME).orEmpty()

    private val delegateWorker = EntryPointAccessors
        .fromApplication(appContext, HiltWorkerFactoryEntryPoint::class.java)
        .hiltWorkerFactory()
        .createWorker(appContext, workerClassName, workerParams) as? CoroutineWorker
        ?: throw IllegalArgumentException("No worker for $workerClassName")

    override suspend fun getForegroundInfo(): ForegroundInfo = delegateWorker.getForegroundInfo()

    override suspend fun doWork(): Result = delegateWorker.doWork()
}
