/*
 * Stores the boolean in isScreenOnState under "is_screen", then after a fixed 500 ms pause clears
 * the caller's busy flag and shows a success toast.
 */
package solvotor.pro.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import solvotor.pro.essenciais.material.Toasty
import kotlinx.coroutines.delay

suspend fun saveScreenState(
    context: Context,
    activity: SettingMultiScreenActivity,
    isScreenOnState: MutableState<Boolean>,
    savingState: MutableState<Boolean>
) {

    val isScreenValue = isScreenOnState.value

    activity.spHelper.prefsEditor.apply {
        putBoolean("is_screen", isScreenValue)
        apply()
    }

    // The preference is written before this pause, so a cancelled coroutine still keeps the stored
    // value.
    delay(500)
    savingState.value = false
    Toasty.show(context, activity.getString(R.string.config_success))
}
