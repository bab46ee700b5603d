/*
 * Queues a one-time TvCatalogSyncWorker run when the device finishes booting or the TV system asks
 * the app to initialize its programs; any other broadcast is ignored.
 */
package solvotor.pro.receiver

import android.content.Context
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import solvotor.pro.work.TvCatalogSyncWorker

class TvProviderReceiver : WakefulBroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (Intent.ACTION_BOOT_COMPLETED == action || "android.media.tv.action.INITIALIZE_PROGRAMS" == action) {
            try {
                val workRequest = OneTimeWorkRequest.Builder(TvCatalogSyncWorker::class.java).build()
                // With a unique name and REPLACE, a repeated broadcast cancels any pending run and
                // queues a new one.
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork("tvCatalogSyncOneTime", ExistingWorkPolicy.REPLACE, workRequest)
            } catch (e: Exception) {
            }
        }
    }

    companion object
}
