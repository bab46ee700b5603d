package solvotor.pro.activity

import android.os.Handler
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager

/**
 * Polls the download of the movie shown, once a second while it runs: its percentage (the
 * worker's "progress") goes to downloadProgressState; a finished, failed or cancelled download
 * clears the downloading flag and stops the polling.
 */
class DownloadProgressListener(private val activity: DetailsMovieActivity) : Runnable {
    private val handler = Handler(Looper.getMainLooper())

    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        val infos = try {
            WorkManager.getInstance(activity).getWorkInfosForUniqueWork("download_" + activity.getStreamId()).get()
        } catch (e: Exception) {
            emptyList()
        }
        val info = infos.lastOrNull()
        if (info != null && !info.state.isFinished) {
            activity.downloadingState.value = true
            activity.downloadProgressState.value = info.progress.getInt("progress", activity.downloadProgressState.value)
            handler.postDelayed(this, 1000L)
        } else {
            if (info?.state == WorkInfo.State.SUCCEEDED) activity.downloadProgressState.value = 100
            activity.downloadingState.value = false
        }
    }
}
