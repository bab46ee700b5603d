/*
 * Copies the decoder, volume and brightness values from the supplied readers into preferences,
 * waits, then clears the caller's saving flag and shows a success toast.
 */
package solvotor.pro.activity

import android.content.Context
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import solvotor.pro.utils.helper.SPHelper
import kotlinx.coroutines.delay

internal suspend fun saveSettings(
    spHelper: SPHelper,
    activity: SettingPlayerActivity,
    context: Context,
    hardwareState: () -> Boolean,
    volumeState: () -> Int,
    brightnessState: () -> Int,
    setSaving: (Boolean) -> Unit
) {
    spHelper.prefsEditor.putBoolean("hardware_decoding", hardwareState()).apply()

    spHelper.prefsEditor.putInt("default_volume", volumeState()).apply()

    spHelper.prefsEditor.putInt("default_brightness", brightnessState()).apply()

    // Keeps the caller's progress indicator on screen for at least 500 ms after the writes.
    delay(500)

    setSaving(false)
    Toasty.show(context, activity.getString(R.string.settings_saved_success))
}
