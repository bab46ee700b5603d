/*
 * Reports whether catalog sync work is running by watching two unique WorkManager work names and
 * merging their states into one Boolean flow. The WorkManager instance comes from the application
 * context on first use.
 */
package solvotor.pro.work

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Singleton
class SyncManager @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
) {

    private val workManager by lazy {
        WorkManager.getInstance(context)
    }


    /**
     * Emits true while any work item under either unique name is RUNNING. Enqueued, blocked or
     * finished items count as not syncing, and an empty list for either name adds nothing but
     * false.
     */
    private val isSyncing: Flow<Boolean> =
        workManager.getWorkInfosForUniqueWorkFlow("catalog_one_time_sync_work").combine(
            workManager.getWorkInfosForUniqueWorkFlow("catalog_periodic_sync_work"),
        ) { oneTimeWorkInfos, periodicWorkInfos ->
            oneTimeWorkInfos.any { it.state == WorkInfo.State.RUNNING } || periodicWorkInfos.any { it.state == WorkInfo.State.RUNNING }
        }

    companion object
}
