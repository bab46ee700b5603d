/*
 * Runs a periodic background job that, while stored account state is expired or blocked, forces a
 * remote config sync and stops itself once that state clears. `schedule` enqueues one unique
 * periodic request under the name "ConfigRefreshWork". Each `doWork` run reads `SPHelper`, cancels
 * that same unique work when nothing is blocking, and otherwise runs the sync while holding the
 * mutex shared through `SyncGuard`. A failed sync returns retry, so WorkManager runs the job
 * again.
 */
package solvotor.pro.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import dagger.hilt.android.EntryPointAccessors
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class ConfigRefreshWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : androidx.work.CoroutineWorker(appContext, workerParams) {

    /**
     * The constructor gets only the context and parameters, so the config manager and repository
     * are fetched from the application's singleton component through the entry point.
     */
    private val entryPoint = EntryPointAccessors.fromApplication(
        applicationContext,
        ConfigRefreshWorkerEntryPoint::class.java
    )

    private val configManager = entryPoint.configManager()
    private val apiRepository = entryPoint.apiRepository()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val sp = SPHelper(applicationContext)
        val isExpired = sp.isExpired
        // Either status value counts as blocked, whatever its letter case.
        val isBlocked = sp.status.equals("Expired", ignoreCase = true) ||
                sp.status.equals("Banned", ignoreCase = true)

        // Nothing to refresh any more: stop the periodic work
        if (!isExpired && !isBlocked) {
            // Uses the same unique name that `schedule` enqueues, so this stops the whole periodic
            // chain, not just this run.
            WorkManagerImpl.getInstance(applicationContext).cancelUniqueWork("ConfigRefreshWork")
            return@withContext Result.success()
        }

        // Another refresh is already running
        if (SyncGuard.mutex.isLocked) return@withContext Result.success()

        // The lock is held for the whole sync, and the finally block releases it even when
        // `forceRemoteSync` throws.
        SyncGuard.mutex.lock()
        try {
            val success = configManager.forceRemoteSync()
            if (success) {
                // The stored values are read again after the sync, using the same three checks as
                // before it.
                val stillExpired = sp.isExpired || sp.status.equals("Expired", ignoreCase = true) || sp.status.equals("Banned", ignoreCase = true)
                if (!stillExpired) {
                    WorkManagerImpl.getInstance(applicationContext).cancelUniqueWork("ConfigRefreshWork")
                    Result.success()
                } else {
                    // Still blocked: the run succeeds and the periodic work stays scheduled for
                    // the next interval.
                    Result.success()
                }
            } else {
                // Retry lets WorkManager reschedule this run with its backoff instead of waiting a
                // full period.
                Result.retry()
            }
        } finally {
            SyncGuard.mutex.unlock()
        }
    }

    companion object {
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // A 15-minute interval with a 5-minute flex means each run falls in the last 5 minutes
            // of its 15-minute window.
            val request = PeriodicWorkRequest.Builder(
                ConfigRefreshWorker::class.java,
                15, TimeUnit.MINUTES,
                5, TimeUnit.MINUTES
            ).setConstraints(constraints)
            .build()

            // KEEP leaves already-enqueued work in place, so calling `schedule` again does not
            // reset its period.
            WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork(
                "ConfigRefreshWork", androidx.work.ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }
}
