/*
 * Handles a tap on one clear-data row by checking a guard for that row's type, raising the shared
 * loading flag, and launching the matching clear routine in `scope`. The cache row is guarded by
 * comparing the displayed size text, and every other row is guarded by its own Boolean state. When
 * a guard trips, the handler shows the "already empty" warning and returns without touching
 * `loadingState`. The state holders are passed on to the clear routines, which receive the same
 * objects the screen observes.
 */
package solvotor.pro.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One `loadingState` is shared by all six item types. Each other type has its own flag, and that
 * flag is handed to its clear routine.
 */
internal class ClearItemHandler(
    val context: Context,
    val scope: CoroutineScope,
    val cacheSizeState: MutableState<String>,
    val loadingState: MutableState<Boolean>,
    val videoClearing: MutableState<Boolean>,
    val activity: SettingClearDataActivity,
    val historyClearing: MutableState<Boolean>,
    val downloadClearing: MutableState<Boolean>,
    val streamClearing: MutableState<Boolean>,
    val favoriteClearing: MutableState<Boolean>

) : (ClearItem) -> Unit {
    override fun invoke(item: ClearItem) {
        when (item.type) {
            ClearItemType.CACHE -> {
                // This is an exact text match, so only "0 MB" or "0 Bytes" count as empty. A value
                // such as "0.0 MB" would go on to clear.
                if (cacheSizeState.value == "0 MB" ||cacheSizeState.value == "0 Bytes") {
                    Toasty.showWarning(
                        context,
                        context.getString(R.string.settings_clear_already_empty)
                    )
                    return
                }

                // The flag is raised synchronously, before the coroutine is scheduled, so the UI
                // enters loading even if the launch is delayed.
                loadingState.value = true

                scope.launch {
                    clearCacheSize(context, loadingState, cacheSizeState)
                }
            }

            ClearItemType.VIDEO -> {
                // When the flag is true, the same warning as an empty cache is shown and no clear
                // runs.
                if (videoClearing.value) {
                    Toasty.showWarning(
                        context,
                        context.getString(R.string.settings_clear_already_empty)
                    )
                    return
                }

                loadingState.value = true

                scope.launch {
                    // The activity, the video flag and `loadingState` go to the clear routine, and
                    // the flag is read again on the next tap.
                    clearVideoData(context, activity, videoClearing, loadingState)
                }
            }

            ClearItemType.HISTORY -> {
                // The history, download, stream and favorite branches below repeat the video
                // pattern, each with its own flag and clear routine.
                if (historyClearing.value) {
                    Toasty.showWarning(
                        context,
                        context.getString(R.string.settings_clear_already_empty)
                    )
                    return
                }
                loadingState.value = true

                scope.launch {
                    clearHistoryData(context, activity, historyClearing, loadingState)
                }
            }

            ClearItemType.DOWNLOAD -> {
                if (downloadClearing.value) {
                    Toasty.showWarning(
                        context,
                        context.getString(R.string.settings_clear_already_empty)
                    )
                    return
                }

                loadingState.value = true

                scope.launch {
                    clearDownloadData(context, activity, downloadClearing, loadingState)
                }
            }

            ClearItemType.STREAM -> {
                if (streamClearing.value) {
                    Toasty.showWarning(
                        context,
                        context.getString(R.string.settings_clear_already_empty)
                    )
                    return
                }

                loadingState.value = true

                scope.launch {
                    clearStreamData(context, activity, streamClearing, loadingState)
                }
            }

            ClearItemType.FAVORITE -> {
                if (favoriteClearing.value) {
                    Toasty.showWarning(
                        context,
                        context.getString(R.string.settings_clear_already_empty)
                    )
                    return

                }
                // Any other `ClearItemType` value matches no branch, and the tap does nothing.
                loadingState.value = true

                scope.launch {
                    clearFavoriteData(context, activity, favoriteClearing, loadingState)
                }
            }

        }
    }
}
