/*
 * Receives the screen dialog's result. A selection sets the busy flag and stores the value under
 * "screen_data" in a coroutine; only after a 500 ms pause does it copy the value into the shared
 * mode state, clear the busy flag and toast. A cancel reloads the stored value into the mode
 * state.
 */
package solvotor.pro.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import solvotor.pro.R
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.essenciais.material.Toasty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenDialogCallback(
    private val context: Context,
    private val savingState: MutableState<Boolean>,
    private val screenModeState: MutableState<Int>,
    private val activity: SettingMultiScreenActivity,
    private val scope: CoroutineScope
) : DialogUtil.ScreenDialogListener {

    override fun onScreenSelected(screenValue: Int) {
        savingState.value = true
        scope.launch {
            activity.spHelper.prefsEditor.apply {
                putInt("screen_data", screenValue)
                apply()
            }
            delay(500)
            screenModeState.value = screenValue
            savingState.value = false
            Toasty.show(context, activity.getString(R.string.screen_updated))
        }
    }

    override fun onCancel() {
        // The default 5 matches the activity's initial read, so a never-saved mode and a cancel
        // both land on the same preview.
        val original = activity.spHelper.prefs.getInt("screen_data", 5)
        screenModeState.value = original
    }
}
