/*
 * Connects Compose state holders to performSync, which gets the device list and session key and
 * reports progress through two callbacks that write into loading and errorText.
 */
package solvotor.pro.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import solvotor.pro.data.repository.ApiRepository
import solvotor.pro.item.ItemUsers

internal suspend fun SignInDeviceActivity.syncSignInDevices(
    activity: SignInDeviceActivity,
    repository: ApiRepository,
    sessionKey: String,
    devices: SnapshotStateList<ItemUsers>,
    loading: MutableState<Boolean>,
    errorText: MutableState<String?>,
    userName: MutableState<String>,
    password: MutableState<String>,
    serverUrl: MutableState<String>,
) {
    performSync(
        activity = activity,
        repository = repository,
        sessionKey = sessionKey,
        devices = devices,
        updateLoading = { value -> loading.value = value },
        updateError = { message ->
            errorText.value = message
            if (message != null) {
                // A non-null error also empties the user name, password and server fields, while a
                // null message only clears the error text.
                userName.value = ""
                password.value = ""
                serverUrl.value = ""
            }
        }
    )
}
