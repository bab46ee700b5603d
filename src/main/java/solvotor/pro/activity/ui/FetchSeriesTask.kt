/*
 * Loads series through the RoomDbBridge repository on the IO dispatcher and turns its string
 * result into UI state: progress, the "date_series" load date, the loading flag and a toast. The
 * passed job is cancelled once loading ends, whether it succeeded, failed or was cancelled.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun fetchSeriesTask(
    job: Job,
    activity: AppCompatActivity,
    helper: SPHelper,
    context: Context,
    loadingState: MutableState<Boolean>,
    progressState: MutableState<Int>
) {
    // Stays "0" if loadSeries throws, so failures reach the else branch.
    var result = "0"
    try {
        result = withContext(Dispatchers.IO) {
            RoomDbBridge.getRepository(context).loadSeries()
        }
    } catch (e: CancellationException) {
        job.cancel()
        // Rethrown so the calling coroutine still ends as cancelled.
        throw e
    } catch (e: Exception) {
        // Any failure keeps the "0" result
    }
    job.cancel()
    // Skips all UI updates once the activity is closing.
    if (activity.isFinishing) return
    when (result) {
        "1" -> {
            // Fills progress to 100 at one step per 20 ms, e.g. from 50 that is 50 steps, about
            // one second.
            while (getSelectedIndexState(progressState) < 100) {
                progressState.value++
                delay(20)
            }
            helper.saveLoadDate("date_series")
            loadingState.value = false
            Toast.makeText(context, context.getString(R.string.loaded_successfully), Toast.LENGTH_SHORT).show()
        }
        "3" -> {
            helper.clearLoadDate("date_series")
            loadingState.value = false
            Toasty.showError(context, "No series found")
        }
        else -> {
            helper.clearLoadDate("date_series")
            loadingState.value = false
            Toast.makeText(context, context.getString(R.string.failed), Toast.LENGTH_SHORT).show()
        }
    }
}
