/*
 * Routes callbacks from activity results and two dialog listeners to several concrete activities
 * through one class. The activity-result path picks its branch by `mode`, and the dialog callbacks
 * pick theirs by which listener method fires. Each branch casts the held `AppCompatActivity` to
 * the concrete activity it expects, so the caller must pair each instance with the matching mode
 * or listener, or the cast throws `ClassCastException`. The work itself runs on the activity's
 * `lifecycleScope` or sets its state holders, so it stops with the activity's lifecycle.
 */
package solvotor.pro.activity

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import solvotor.pro.R
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.item.ItemSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PlayerStateCallback

/**
 * `mode` is read only by `onActivityResult`: 0 is the download screen, 1 is local storage, and any
 * other value is OpenVPN. The result arrives as a `Boolean` for modes 0 and 1 and as an
 * `ActivityResult` for the rest.
 */
internal class ActivityCallbacks(
    private val activity: AppCompatActivity,
    private val mode: Int
)
    : ActivityResultCallback<Any?>, DialogUtil.ChildCountListener, DialogUtil.TopRatedSeriesListener {

    /**
     * `count` is ignored. The stream URL is re-resolved from `currentStream`, stored in
     * `playerOneUrl`, and then loaded into player one.
     */
    override fun onChildCountSelected(count: Int) {
        val activity = activity as MultipleScreenActivity
        activity.apply {
            playerOneUrl = resolveStreamUrl(currentStream)
            loadPlayer(
                MultipleScreenActivity.PlayerNumber.ONE,
                playerOneUrl,
                PlayerStateCallback(this, 10)
            )
        }
    }

    override fun onActivityResult(result: Any?) {
        when(mode) {
            0 -> { // onResult - Download
                val activity = activity as DownloadActivity
                activity.apply {
                    // A null or non-Boolean result throws at this cast before any message is
                    // shown.
                    val result = result as Boolean
                    if (result) {
                        // The loading flag is set on the calling thread before the IO coroutine
                        // starts, so the UI shows loading at once while `loadDownloadVideos` runs
                        // off the main thread.
                        loading.value = true
                        lifecycleScope.launch(Dispatchers.IO) {
                            loadDownloadVideos(activity)
                        }
                        Toast.makeText(
                            activity,
                            getString(R.string.settings_change_save_location_loading),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.error_occurred),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            1 -> { // onResult - LocalStorage
                val activity = activity as LocalStorageActivity
                activity.apply {
                    val result = result as Boolean
                    if (result) {
                        // Unlike the download branch, no dispatcher is given here, so
                        // `loadLocalVideos` starts on the `lifecycleScope` default, which is the
                        // main thread.
                        lifecycleScope.launch {
                            loadLocalVideos(activity)
                        }
                        Toast.makeText(this, R.string.local_storage_loading, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> { // onResult - OpenVPN
                val activity = activity as OpenVPNActivity
                activity.apply {
                    // The three state holders are captured first so that the try and the catch
                    // below update the same objects.
                    val status = browseStatus
                    val fileName = configFileName
                    val config = configContent
                    val result = result as ActivityResult
                    // A cancelled result, or an OK result with no data `Uri`, leaves all three
                    // states untouched and shows no message.
                    if (result.resultCode == Activity.RESULT_OK) {
                        result.data?.data?.let { uri ->
                            try {
                                val configData = readConfigContent(uri)

                                config.value = configData
                                // The display name comes first, then the Uri's last path segment,
                                // and then the fixed name "config.ovpn" when both are null.
                                fileName.value = getFileName(uri) ?: uri.lastPathSegment ?: "config.ovpn"
                                status.value = OpenVPNActivity.BrowseStatus.SUCCESS
                                Toasty.showMessage(
                                    activity,
                                    getString(R.string.vpn_success_getting_config_file)
                                )
                            } catch (e: Exception) {
                                // `config.value` may already be set if `getFileName` threw, so all
                                // three states are reset together here and no half-loaded config
                                // is left.
                                status.value = OpenVPNActivity.BrowseStatus.DANGER
                                fileName.value = ""
                                config.value = ""
                                Toasty.showMessage(
                                    activity,
                                    getString(R.string.vpn_fail_getting_config_file)
                                )

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The sort guard runs on `Dispatchers.IO` inside the activity's lifecycle scope.
     */
    override fun onTopRatedSeriesSelected(series: ItemSeries) {
        val activity = activity as SeriesActivity
        activity.apply {
            lifecycleScope.launch(Dispatchers.IO) {
                seriesSortGuard(activity, series)
            }
        }
    }
}
