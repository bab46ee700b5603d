/*
 * Handles a boolean toggle from the general settings screen. The kind picks whether the WiFi-only
 * or the mobile-data download preference changes, and in both cases the Compose state is updated
 * before the value is written with apply.
 */
package unnamed

import androidx.compose.runtime.MutableState
import solvotor.pro.activity.SettingGeneralActivity

class DownloadSettingCallback(val activity: SettingGeneralActivity, val state: MutableState<Boolean>, val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // A null argument fails this cast before any state changes.
        val enabled = p1 as Boolean
        when (kind) {
            0 -> {
                // download WiFi only
                state.value = enabled
                activity.spHelper.prefsEditor.putBoolean("download_wifi_only", enabled).apply()
            }
            else -> {
                // download mobile data
                state.value = enabled
                activity.spHelper.prefsEditor.putBoolean("download_mobile_data", enabled).apply()
            }
        }
        return Unit
    }
}
