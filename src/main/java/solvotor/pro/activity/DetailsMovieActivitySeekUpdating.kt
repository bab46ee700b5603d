/*
 * Looks up the status of the work named after the stream id away from the main thread, then hands
 * it to applyDownloadSeek on Main. finishSeekUpdate runs on Main last, whether or not the lookup
 * worked.
 */
package solvotor.pro.activity

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.StatusRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun seekUpdating(activity: DetailsMovieActivity, streamIdRaw: String) {
    try {
        val wm = WorkManagerImpl.g(activity)
        // The name is the fixed prefix plus the raw id, so id 42 gives download_42.
        val cb = StatusRunnable.a(wm, "download_$streamIdRaw")
        wm.d.c().execute(cb)
        val statusLive = cb.s.get()
        withContext(Dispatchers.Main) {
            applyDownloadSeek(activity, streamIdRaw, statusLive)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs on every path, including failures and rethrown errors
        withContext(Dispatchers.Main) {
            finishSeekUpdate(activity)
        }
    }
}
