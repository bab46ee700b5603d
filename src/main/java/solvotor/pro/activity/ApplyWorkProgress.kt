/*
 * Mirrors the first WorkInfo onto the activity's download state, only for the activity's own
 * streamId: running or enqueued sets progress, success sets 100 and marks movieData downloaded,
 * and anything else, or no work at all, clears downloading.
 */
package solvotor.pro.activity

import androidx.work.WorkInfo
import solvotor.pro.item.ItemMoviesData

suspend fun DetailsMovieActivity.applyWorkProgress(
    streamId: String,
    workInfos: List<WorkInfo>?
) {
    if (streamId == this.streamId) {
        if (workInfos.isNullOrEmpty()) {
            setDownloading(false)
            return
        }
        val info = workInfos[0]
        when (info.state) {
            WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                setDownloading(true)
                // A non-Int progress value shows as 0.
                downloadProgressState.value = info.progress.a["progress"] as? Int ?: 0
            }
            WorkInfo.State.SUCCEEDED -> {
                setDownloading(false)
                downloadProgressState.value = 100
                movieData?.download = true
            }
            else -> setDownloading(false)
        }
    }
}
