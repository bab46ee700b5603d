/*
 * Handles a returned activity result by reading a string extra under the activity's extraKey and
 * opening it as a stream. Each mode pairs with a PlayerUrlHandler mode of 3 minus itself: 0 with
 * 3, 1 with 2, 2 with 1, and any other mode with 0.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import solvotor.pro.activity.MultipleScreenActivity
import solvotor.pro.activity.PlayerUrlHandler

// Passes the string returned by a picker activity to the screen; mode selects the target handler.
class MultipleScreenResultCallback(val activity: MultipleScreenActivity, val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                // -1 is Activity.RESULT_OK. Cancelled results and results without data are
                // ignored.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        // getStringExtra returns null when the extra is absent, and that null is
                        // passed to openStream unchanged.
                        activity.openStream(data.getStringExtra(activity.extraKey), PlayerUrlHandler(activity, 3))
                    }
                }
            }
            1 -> {
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        activity.openStream(data.getStringExtra(activity.extraKey), PlayerUrlHandler(activity, 2))
                    }
                }
            }
            2 -> {
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        activity.openStream(data.getStringExtra(activity.extraKey), PlayerUrlHandler(activity, 1))
                    }
                }
            }
            else -> {
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        activity.openStream(data.getStringExtra(activity.extraKey), PlayerUrlHandler(activity, 0))
                    }
                }
            }
        }
    }
}
