package unnamed

import android.content.DialogInterface
import androidx.media3.ui.TrackSelectionDialogBuilder
import androidx.media3.ui.TrackSelectionView
import solvotor.pro.activity.SelectPlayerActivity
import solvotor.pro.utils.helper.LocaleHelper
import solvotor.pro.utils.helper.SPHelper

// Dialog button handlers: case 0 applies the chosen language and recreates the activity;
// case 1 forwards to TrackSelectionDialogBuilder; any other case records that the TV channel
// prompt was shown, dismisses the dialog and runs the callback.
class DialogClickHandler(
    private val target: Any,
    private val payload: Any,
    private val caseId: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // The types of target and payload depend on caseId; a mismatched pair fails with
        // ClassCastException.
        when (caseId) {
            0 -> {
                val instance = target as SelectPlayerActivity
                // Single-element holder with the selected language position
                val selectedIndex = payload as IntArray
                // selectedIndex[0] must be a valid index into languageCodes, or an out-of-bounds
                // exception is thrown before any locale is applied.
                LocaleHelper.applyLocale(
                    instance,
                    instance.languageCodes[selectedIndex[0]],
                )
                // recreate() restarts the activity so its UI is rebuilt after the locale change.
                instance.recreate()
            }
            1 -> {
                TrackSelectionDialogBuilder::class.java.getDeclaredMethod("lambda\$setUpDialogView\$1", TrackSelectionView::class.java, DialogInterface::class.java, Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(
                    target as TrackSelectionDialogBuilder,
                    payload as TrackSelectionView,
                    dialog,
                    which,
                )
            }
            else -> {
                val newEditor = (target as SPHelper).prefsEditor
                val onDismiss = payload as Function0<*>

                // Mark as prompted
                newEditor.putBoolean("has_prompted_for_tv_channels", true)
                // apply() writes to disk in the background, but the in-memory value is true at
                // once, so later reads in this process already see it.
                newEditor.apply()

                // Dismiss the dialog
                dialog.dismiss()
                // Run the callback after dismissal
                onDismiss.invoke()
            }
        }
    }
}
