/*
 * Runs the live TV load and turns its result string into UI updates. On "1" it tops up the
 * progress bar, records "date_tv", hides loading and shows a success toast. Any other result
 * removes "date_tv", hides loading and shows an error toast.
 */
package solvotor.pro.activity.ui

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun LiveTvLoader(
    progressJob: Job,
    activity: AppCompatActivity,
    preferences: SPHelper,
    context: Context,
    progressState: MutableState<Int>,
    loadingState: MutableState<Boolean>
) {
    var cat_response: String
    try {
        // The fetch runs on the IO dispatcher; cancellation stops progressJob and is rethrown so
        // the caller's coroutine still ends.
        cat_response = withContext(Dispatchers.IO) { LiveTvFetch(context) };
    } catch (e: CancellationException) {
        progressJob.cancel();
        throw e;
    } catch (e: Exception) {
        // Any other failure is treated as result "0", which falls into the generic no-data branch.
        cat_response = "0";
    }
    progressJob.cancel();
    // If the activity is finishing, the progress job is stopped but no state or toast is touched.
    if (!activity.isFinishing()) {
        if (cat_response.equals("1")) {
            // fill the progress bar up to 100 before finishing
            while (getIntStateValue(progressState) < 100) {
                // From 50 this takes 50 steps of 20 ms, about one second.
                progressState.value = progressState.value + 1;
                delay(20L);
            }
            preferences.saveDate("date_tv");
            loadingState.value = false;
            Toast.makeText(context, context.getString(R.string.data_loaded), Toast.LENGTH_SHORT).show();
            return;
        }
        preferences.removeDate("date_tv");
        loadingState.value = false;
        // "3" gets its own message; every other non-"1" result, including "0", gets the generic
        // one.
        if (cat_response.equals("3")) {
            Toasty.showError(context, "No live found");
        } else {
            Toast.makeText(context, context.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
        }
    }
}
