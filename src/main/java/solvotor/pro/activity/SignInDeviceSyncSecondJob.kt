/*
 * Runs one device sync through the activity's performSync, passing it the shared item list. A
 * success callback writes the loaded media item into pendingState. Failures go to a
 * SignInDeviceStateLoader built with the selection, dialog, progress and message states and the
 * value 2.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import solvotor.pro.data.repository.ApiRepository

import unnamed.SignInDeviceStateLoader

/**
 * Owns none of the states it receives; they belong to the caller, who observes them.
 */
class SignInDeviceSyncSecondJob(
    private val activity: SignInDeviceActivity,
    private val repository: ApiRepository,
    private val deviceId: String,
    private val items: SnapshotStateList<HttpWorkFlowHandler.ApiDataItem>,
    private val pendingState: MutableState<MediaItem?>,
    private val selectedState: MutableState<MediaItem?>,
    private val dialogState: MutableState<Boolean>,
    private val progressState: MutableState<Boolean>,
    private val messageState: MutableState<String?>
) {
    suspend fun run() {
        // Nothing is reset beforehand; states change only through these callbacks.
        activity.performSync(
            repository = repository,
            deviceId = deviceId,
            items = items,
            onSuccess = { loaded -> pendingState.value = loaded },
            onFailure = SignInDeviceStateLoader(
                activity, deviceId, selectedState, dialogState, progressState, messageState, 2
            )
        )
    }
}
