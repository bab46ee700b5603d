/*
 * Writes the current values of nine setting states into shared preferences, then raises a recreate
 * flag, waits, clears the loading indicator and shows a toast. Each group of keys goes through
 * activity.spHelper.prefsEditor and ends with its own apply() call. run suspends because of the
 * half-second delay, so it has to be called from a coroutine.
 */
package solvotor.pro.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.essenciais.material.Toasty
import kotlinx.coroutines.delay

class SaveSettingsAction(
    private val activity: SettingUIActivity,
    private val context: Context,
    private val cardTitleState: MutableState<Boolean>,
    private val downloadState: MutableState<Boolean>,
    private val castState: MutableState<Boolean>,
    private val shimmerHomeState: MutableState<Boolean>,
    private val shimmerDetailsState: MutableState<Boolean>,
    private val playerSubtitleState: MutableState<Boolean>,
    private val playerVrState: MutableState<Boolean>,
    private val snowFallState: MutableState<Boolean>,
    private val blurRadiusState: MutableState<Int>,
    private val loadingState: MutableState<Boolean>
) {

    suspend fun run() {
        // Inside Kotlin's apply block the editor is the receiver, so the inner apply() is the
        // editor's own commit call, not the scope function.
        activity.spHelper.prefsEditor.apply {
            putBoolean("ui_card_title", cardTitleState.value)
            putBoolean("ui_download", downloadState.value)
            putBoolean("ui_cast", castState.value)
            apply()
        }

        activity.spHelper.prefsEditor.apply {
            putBoolean("shimmer_home", shimmerHomeState.value)
            putBoolean("shimmer_details", shimmerDetailsState.value)
            apply()
        }
        activity.spHelper.prefsEditor.apply {
            putBoolean("ui_player_subtitle", playerSubtitleState.value)
            putBoolean("ui_player_vr", playerVrState.value)
            apply()
        }

        activity.spHelper.prefsEditor.apply {
            putBoolean("switch_snow_fall", snowFallState.value)
            apply()
        }

        activity.spHelper.prefsEditor.apply {
            // The only integer setting; the value is stored as-is, with no range check.
            putInt("blur_radius", blurRadiusState.value)
            apply()
        }

        // The flag is set before the delay, so it is already raised when the loading indicator
        // clears and the toast appears.
        Callback.isRecreate = true
        delay(500)

        // Clearing loadingState after the pause keeps the loading indicator visible for at least
        // 500 ms after the writes are issued.
        loadingState.value = false

        val message = activity.getString(R.string.updated_player_settings)

        // The toast uses the passed-in context, while the message text is resolved through the
        // activity.
        Toasty.show(context, message)
    }
}
